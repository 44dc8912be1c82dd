/*
 * Implements AuthAppClient by building every sub-client once, at construction, from the same
 * server URL and HTTP client. The attribute and cloud clients also share the auth type and JSON.
 * The base cloud client is pinned to auth version V5. A user-event subscription exists only when a
 * Redis provider is supplied, and closing this client releases only that subscription.
 */
package ai.grazie.auth.user.client

import ai.grazie.auth.model.utils.AuthURLFacade
import ai.grazie.auth.user.api.EventAPI
import ai.grazie.auth.user.client.api.AttributeClient
import ai.grazie.auth.user.client.api.AuthIDESClient
import ai.grazie.auth.user.client.api.AuthJBAClient
import ai.grazie.auth.user.client.api.AuthYTClient
import ai.grazie.auth.user.client.api.CloudAuthClient
import ai.grazie.auth.user.client.api.DataloreAuthClient
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.cloud.SuspendableCloudClient
import ai.grazie.client.redis.RedisDispatchableSubscriptionClient
import ai.grazie.cloud.redis.RedisProvider
import ai.grazie.model.cloud.AuthType
import ai.grazie.model.cloud.AuthVersion
import ai.grazie.utils.json.JSON
import ai.grazie.utils.mpp.UUID

class AuthAppClientImpl(
    serverUrl: String,
    authType: AuthType,
    httpClient: SuspendableHTTPClient,
    redisConfig: RedisProvider?,
    json: JSON = JSON.Default
) : SuspendableCloudClient(serverUrl, authType, httpClient, json, AuthVersion.V5),
    AuthAppClient {
    override val attributes: AttributeClient = AttributeClient(
        serverUrl, authType, httpClient, json
    )

    override val cloud: CloudAuthClient = CloudAuthClient(serverUrl, authType, httpClient, json)

    /**
     * Null when redisConfig is null; otherwise events on the EventAPI Redis topic are decoded with
     * the shared json and dispatched by each event's uid, so a subscriber keyed by a user's UUID
     * gets that user's events.
     */
    override val events: RedisDispatchableSubscriptionClient.WithSerializer<UUID, EventAPI.UserEvent>? =
        redisConfig?.let { provider ->
            RedisDispatchableSubscriptionClient.WithSerializer(
                EventAPI.Redis.topic, { it.uid }, EventAPI.UserEvent.serializer(), json, provider
            )
        }

    override val urls: AuthURLFacade = AuthURLFacade(serverUrl)
    /**
     * These four clients take only the URL and HTTP client, not authType or json.
     */
    override val jbaClient: AuthJBAClient = AuthJBAClient(serverUrl, httpClient)
    override val ytClient: AuthYTClient = AuthYTClient(serverUrl, httpClient)
    override val idesClient: AuthIDESClient = AuthIDESClient(serverUrl, httpClient)
    override val dataloreClient: DataloreAuthClient = DataloreAuthClient(serverUrl, httpClient)

    /**
     * The httpClient passed in is left open here; only the Redis subscription, when present, is
     * closed.
     */
    override fun close() {
        events?.close()
    }
}
