// Stand-in for the platform's endpoint helpers.
package ai.grazie.model.cloud.utils

import ai.grazie.model.cloud.API

object APIUtils {
    /**
     * An endpoint whose URL is the server URL plus path, with no prefix.
     */
    fun absolute(path: String): API = object : API {
        override val path = path
    }
}
