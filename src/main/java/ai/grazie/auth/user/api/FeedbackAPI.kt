/*
 * Declares two user feedback endpoints for correction results. Each Create object implements API
 * with the shared "/api/user" prefix and its own path. It also nests a serializable Request that
 * wraps one feedback model and a Response that carries only a success flag.
 */
package ai.grazie.auth.user.api

import ai.grazie.auth.model.feedback.CorrectionFalsePositive
import ai.grazie.auth.model.feedback.CorrectionSuggestionIncorrect
import ai.grazie.model.cloud.API
import kotlinx.serialization.Serializable

@Deprecated(message = "GRZ-3199 to be removed after browser extensions update")
object FeedbackAPI {
    object Correction {
        object FalsePositive {

            /**
             * Prefix and path are given as two separate overrides because API declares them apart.
             */
            object Create : API {
                override val prefix: String = "/api/user"
                override val path: String = "/feedback/correction/false-positive"

                @Serializable
                data class Request(
                    val feedback: CorrectionFalsePositive,
                )

                /**
                 * Response carries only isOk, so no error detail comes back in the body.
                 */
                @Serializable
                data class Response(
                    val isOk: Boolean,
                )
            }
        }

        object SuggestionIncorrect {
            /**
             * This has the same shape as FalsePositive.Create, differing only in its path and in
             * the feedback type its Request carries.
             */
            object Create : API {
                override val prefix: String = "/api/user"
                override val path: String = "/feedback/correction/suggestion-incorrect"

                @Serializable
                data class Request(
                    val feedback: CorrectionSuggestionIncorrect,
                )

                @Serializable
                data class Response(
                    val isOk: Boolean,
                )
            }
        }
    }
}
