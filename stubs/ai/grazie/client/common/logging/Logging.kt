// Stand-in for the platform's call logging.
package ai.grazie.client.common.logging

import java.util.logging.Logger

/**
 * Runs call and logs how long it took, or that it failed.
 */
inline fun <T> withAnnotationsLog(call: () -> T): T {
    val logger = Logger.getLogger("ai.grazie.client")
    val start = System.nanoTime()
    return runCatching(call)
        .onFailure { logger.warning("call failed: $it") }
        .onSuccess { logger.fine("call took ${(System.nanoTime() - start) / 1_000_000} ms") }
        .getOrThrow()
}
