package ai.grazie.auth.user.client.api

import ai.grazie.client.common.SuspendableHTTPClient

/**
 * The client of the service's account sign-in.
 */
public class AuthJBAClient(
    private val serverUrl: String,
    private val httpClient: SuspendableHTTPClient,
)
