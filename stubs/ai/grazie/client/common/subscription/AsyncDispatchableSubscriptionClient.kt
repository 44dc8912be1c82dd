// Stand-in for the platform's keyed subscription interface.
package ai.grazie.client.common.subscription

import java.io.Closeable

/**
 * Hands each value that arrives to the handlers subscribed to its key, on the client's own thread.
 */
interface AsyncDispatchableSubscriptionClient<K, V> : Closeable {
    fun subscribe(key: K, handler: (V) -> Unit)
}
