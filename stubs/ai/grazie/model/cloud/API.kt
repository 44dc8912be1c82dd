// Stand-in for the platform's cloud endpoint model: an endpoint, the caller's auth type and the auth versions.
package ai.grazie.model.cloud

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * An HTTP endpoint of the service at prefix + path, with the timeout its calls take.
 */
interface API {
    val prefix: String get() = ""
    val path: String
    val timeout: Duration get() = 30.seconds

    fun url(serverUrl: String): String = serverUrl.trimEnd('/') + prefix + path
}

enum class AuthType { User, Service }

enum class AuthVersion { V5 }
