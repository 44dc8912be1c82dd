package ai.grazie.auth.user.api

import ai.grazie.utils.mpp.UUID
import kotlinx.serialization.Serializable

object EventAPI {
    object Redis {
        /**
         * The Redis channel that user events are published on, as JSON of UserEvent.
         */
        const val topic: String = "auth:user-events"
    }

    /**
     * Something changed for the user uid.
     */
    @Serializable
    data class UserEvent(
        val uid: UUID,
    )
}
