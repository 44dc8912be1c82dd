// Stand-in for the platform's Redis subscription client; hands on to Jedis.
package ai.grazie.client.redis

import ai.grazie.client.common.subscription.AsyncDispatchableSubscriptionClient
import ai.grazie.cloud.redis.RedisProvider
import ai.grazie.utils.json.JSON
import kotlinx.serialization.KSerializer
import redis.clients.jedis.Jedis
import redis.clients.jedis.JedisPubSub
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Subscribes to topic on its own connection and thread, and dispatches each message that decodes
 * to the handlers of keyOf(value); close() ends the subscription and its connection.
 */
open class RedisDispatchableSubscriptionClient<K, V>(
    topic: String,
    private val keyOf: (V) -> K,
    private val decode: (String) -> V,
    provider: RedisProvider,
) : AsyncDispatchableSubscriptionClient<K, V> {
    private val handlers = ConcurrentHashMap<K, CopyOnWriteArrayList<(V) -> Unit>>()
    private val subscribed = CountDownLatch(1)
    private val pubSub = object : JedisPubSub() {
        override fun onSubscribe(channel: String, subscribedChannels: Int) = subscribed.countDown()

        override fun onMessage(channel: String, message: String) {
            runCatching { decode(message) }.onSuccess { value -> handlers[keyOf(value)]?.forEach { it(value) } }
        }
    }
    private val listener = thread(name = "redis-$topic") {
        try {
            Jedis(provider.host, provider.port).use { it.subscribe(pubSub, topic) }
        } finally {
            subscribed.countDown()
        }
    }

    init {
        subscribed.await(5, TimeUnit.SECONDS)
    }

    override fun subscribe(key: K, handler: (V) -> Unit) {
        handlers.getOrPut(key) { CopyOnWriteArrayList() }.add(handler)
    }

    override fun close() {
        if (pubSub.isSubscribed) pubSub.unsubscribe()
        listener.join()
    }

    class WithSerializer<K, V>(
        topic: String,
        keyOf: (V) -> K,
        serializer: KSerializer<V>,
        json: JSON,
        provider: RedisProvider,
    ) : RedisDispatchableSubscriptionClient<K, V>(topic, keyOf, { json.parse(serializer, it) }, provider)
}
