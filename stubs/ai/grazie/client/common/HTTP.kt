// Stand-in for the platform's HTTP client interfaces; the library's caller hands in the implementation.
package ai.grazie.client.common

import ai.grazie.client.common.model.HTTPResponse
import ai.grazie.client.common.model.RequestOptions

interface SuspendableHTTPClient {
    suspend fun send(url: String, body: ByteArray, options: RequestOptions): HTTPResponse
}

/**
 * An HTTP client that adds cloud auth around baseHTTPClient.
 */
interface SuspendableWithCloudAuth : SuspendableHTTPClient {
    val baseHTTPClient: SuspendableHTTPClient
}
