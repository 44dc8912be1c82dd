/*
 * Describes the three attribute endpoints under /api/user; each gives its path, its own timeout
 * and the JSON shapes of its request and reply. Store takes the attributes to write and answers
 * with keys, while Get and Delete take a set of keys.
 */
package ai.grazie.auth.model.api

import ai.grazie.model.cloud.API
import ai.grazie.utils.attributes.Attributes
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A user's attributes; reads time out sooner than writes.
 */
object AttributeAPI {
    object Store : API {
        override val prefix: String = "/api/user"
        override val path: String = "/attributes/store"
        override val timeout: Duration = 10.seconds

        @Serializable
        data class Request(val attrs: Attributes)

        @Serializable
        data class Response(val keys: Set<Attributes.Key>)
    }

    object Get : API {
        override val prefix: String = "/api/user"
        override val path: String = "/attributes/get"
        override val timeout: Duration = 5.seconds

        @Serializable
        data class Request(val keys: Set<Attributes.Key>)

        @Serializable
        data class Response(val attributes: Attributes)
    }

    object Delete : API {
        override val prefix: String = "/api/user"
        override val path: String = "/attributes/delete"
        /**
         * Delete has the longest timeout at 15 s, against 10 s for Store and 5 s for Get; each
         * call sends its own endpoint's value, as the test checks.
         */
        override val timeout: Duration = 15.seconds

        @Serializable
        data class Request(val keys: Set<Attributes.Key>)

        @Serializable
        data class Response(val keys: Set<Attributes.Key>)
    }
}
