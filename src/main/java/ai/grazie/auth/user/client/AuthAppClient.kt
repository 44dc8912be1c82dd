/*
 * Declares one closeable entry point to the auth service. It exposes a suspendable attribute
 * client, a cloud client, an optional user-event subscription, a URL helper and separate clients
 * for JBA, YT, IDES and Datalore, all as read-only properties.
 */
package ai.grazie.auth.user.client

import ai.grazie.auth.model.utils.AuthURLFacade
import ai.grazie.auth.user.api.EventAPI
import ai.grazie.auth.user.client.api.AuthIDESClient
import ai.grazie.auth.user.client.api.AuthJBAClient
import ai.grazie.auth.user.client.api.AuthYTClient
import ai.grazie.auth.user.client.api.CloudAuthClient
import ai.grazie.auth.user.client.api.DataloreAuthClient
import ai.grazie.client.attribute.SuspendableAttributeAPIClient
import ai.grazie.client.common.subscription.AsyncDispatchableSubscriptionClient
import ai.grazie.utils.mpp.UUID
import java.io.Closeable

interface AuthAppClient : Closeable {
    val attributes: SuspendableAttributeAPIClient

    val cloud: CloudAuthClient

    /**
     * Nullable, so callers must handle an implementation that has no event subscription.
     */
    val events: AsyncDispatchableSubscriptionClient<UUID, EventAPI.UserEvent>?

    val urls: AuthURLFacade

    val jbaClient: AuthJBAClient
    val ytClient: AuthYTClient
    val idesClient: AuthIDESClient
    val dataloreClient: DataloreAuthClient
}
