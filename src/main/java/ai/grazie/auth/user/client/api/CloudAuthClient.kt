package ai.grazie.auth.user.client.api

import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.cloud.SuspendableCloudClient
import ai.grazie.model.cloud.AuthType
import ai.grazie.utils.json.JSON

/**
 * The client of the service's cloud auth routes.
 */
public class CloudAuthClient(
    serverUrl: String,
    authType: AuthType,
    httpClient: SuspendableHTTPClient,
    json: JSON
) : SuspendableCloudClient(serverUrl, authType, httpClient, json)
