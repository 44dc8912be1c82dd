/*
 * Trades a license name and code for an access token: getAccess wraps both in a YouTrack
 * ProvideAccess request and sends it through the unwrapped base client with default
 * RequestOptions. It then decodes the reply with JSON.Default and returns only its token.
 */
package ai.grazie.auth.user.client.api

import ai.grazie.auth.model.api.AuthAPI
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.SuspendableWithCloudAuth
import ai.grazie.client.common.extensions.sendAndGet
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.utils.json.JSON
import kotlinx.serialization.serializer

public class AuthYTClient(
    private val serverUrl: String,
    httpClient: SuspendableHTTPClient,
) {
    // Requests go through the underlying client, bypassing any cloud auth wrapper
    private val baseClient: SuspendableHTTPClient = (httpClient as? SuspendableWithCloudAuth)?.baseHTTPClient ?: httpClient

    public suspend fun getAccess(licenseName: String, licenseCode: String): String {
        val httpResponse = baseClient.sendAndGet(
            AuthAPI.YouTrack.ProvideAccess.url(serverUrl),
            AuthAPI.YouTrack.ProvideAccess.Request(licenseName, licenseCode),
            serializer<AuthAPI.YouTrack.ProvideAccess.Request>(),
            RequestOptions(),
            JSON.Default,
        )
        // A reply with no body makes the !! throw NullPointerException before any parsing happens.
        return JSON.Default.parse(serializer<AuthAPI.YouTrack.ProvideAccess.Response>(), httpResponse.content!!).token
    }
}
