/*
 * Trades a license for an access token: getAccess builds a ProvideAccess request from it and sends
 * it through the unwrapped base client to the URL built from serverUrl. It then decodes the reply
 * body with the same JSON.Default instance and returns only its token field.
 */
package ai.grazie.auth.user.client.api

import ai.grazie.auth.model.api.AuthAPI
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.SuspendableWithCloudAuth
import ai.grazie.client.common.extensions.sendAndGet
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.utils.Mockable
import ai.grazie.utils.json.JSON
import kotlinx.serialization.serializer

@Mockable
public class AuthIDESClient(
    private val serverUrl: String,
    httpClient: SuspendableHTTPClient,
) {
    // Requests go through the underlying client, bypassing any cloud auth wrapper
    private val baseClient: SuspendableHTTPClient = (httpClient as? SuspendableWithCloudAuth)?.baseHTTPClient ?: httpClient

    public suspend fun getAccess(license: String): String {
        val httpResponse = baseClient.sendAndGet(
            AuthAPI.IdeServices.ProvideAccess.url(serverUrl),
            AuthAPI.IdeServices.ProvideAccess.Request(license),
            serializer<AuthAPI.IdeServices.ProvideAccess.Request>(),
            RequestOptions(),
            JSON.Default,
        )
        // The !! makes a response without a body throw NullPointerException instead of returning a
        // token.
        return JSON.Default.parse(serializer<AuthAPI.IdeServices.ProvideAccess.Response>(), httpResponse.content!!).token
    }
}
