// Stand-in for the platform's HTTP request and response model.
package ai.grazie.client.common.model

import kotlin.time.Duration

/**
 * The body of a reply as text, null when it has none.
 */
data class HTTPResponse(val content: String?)

/**
 * A null timeout leaves the HTTP client's own.
 */
data class RequestOptions(val timeout: Duration? = null)
