/*
 * Describes the licence endpoints under /api/auth, one per product, each taking a licence and
 * answering with a token. The IDE services and Datalore endpoints send one licence string, while
 * YouTrack's sends a name and a code. None of them sets a timeout of its own.
 */
package ai.grazie.auth.model.api

import ai.grazie.model.cloud.API
import kotlinx.serialization.Serializable

/**
 * Each ProvideAccess exchanges a product's licence for an access token.
 */
object AuthAPI {
    object IdeServices {
        object ProvideAccess : API {
            override val prefix: String = "/api/auth"
            override val path: String = "/ide-services/provide-access"

            @Serializable
            data class Request(val license: String)

            @Serializable
            data class Response(val token: String)
        }
    }

    object YouTrack {
        object ProvideAccess : API {
            override val prefix: String = "/api/auth"
            override val path: String = "/youtrack/provide-access"

            /**
             * The property names are the JSON keys, for example
             * {"licenseName":"n","licenseCode":"c"}, so renaming one changes the request on the
             * wire.
             */
            @Serializable
            data class Request(val licenseName: String, val licenseCode: String)

            @Serializable
            data class Response(val token: String)
        }
    }

    object Datalore {
        object ProvideAccess : API {
            override val prefix: String = "/api/auth"
            override val path: String = "/datalore/provide-access"

            @Serializable
            data class Request(val license: String)

            @Serializable
            data class Response(val token: String)
        }
    }
}
