// Stand-in for the platform's call logging.
package ai.grazie.client.common.logging

import java.util.logging.Logger

/**
 * Runs call and logs how long it took.
 */
inline fun <T> withAnnotationsLog(call: () -> T): T {
    val start = System.nanoTime()
    return call().also { Logger.getLogger("ai.grazie.client").fine("call took ${(System.nanoTime() - start) / 1_000_000} ms") }
}
