/*
 * Exchanges a license string for a token by sending it to the server's ProvideAccess endpoint and
 * parsing the token from the JSON reply.
 */
package ai.grazie.auth.user.client.api

import ai.grazie.auth.model.api.AuthAPI
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.SuspendableWithCloudAuth
import ai.grazie.client.common.extensions.sendAndGet
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.utils.json.JSON
import kotlinx.serialization.serializer

public class DataloreAuthClient(private val serverUrl: String, httpClient: SuspendableHTTPClient) {
    /**
     * A SuspendableWithCloudAuth client is unwrapped to its base client, so requests skip that
     * wrapper; any other client is used as given.
     */
    private val baseClient = (httpClient as? SuspendableWithCloudAuth)?.baseHTTPClient ?: httpClient

    public suspend fun provideAccess(license: String): String {
        val answer = baseClient.sendAndGet<AuthAPI.Datalore.ProvideAccess.Request>(
            url = AuthAPI.Datalore.ProvideAccess.url(serverUrl),
            content = AuthAPI.Datalore.ProvideAccess.Request(license),
            options = RequestOptions(),
            json = JSON.Default
        )
        // A null body throws through !!; otherwise only the parsed Response's token is returned.
        return JSON.Default.parse(serializer<AuthAPI.Datalore.ProvideAccess.Response>(), answer.content!!).token
    }
}
