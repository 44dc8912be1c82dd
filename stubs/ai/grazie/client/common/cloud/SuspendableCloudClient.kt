// Stand-in for the platform's base of cloud API clients.
package ai.grazie.client.common.cloud

import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.model.cloud.API
import ai.grazie.model.cloud.AuthType
import ai.grazie.model.cloud.AuthVersion
import ai.grazie.utils.json.JSON

open class SuspendableCloudClient(
    val serverUrl: String,
    val authType: AuthType,
    protected val httpClient: SuspendableHTTPClient,
    protected val json: JSON = JSON.Default,
    vararg val authVersions: AuthVersion,
) {
    protected fun url(endpoint: API): String = endpoint.url(serverUrl)
}

fun RequestOptions.withTimeout(endpoint: API): RequestOptions = copy(timeout = endpoint.timeout)
