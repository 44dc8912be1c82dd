// Stand-in for the platform's Redis settings.
package ai.grazie.cloud.redis

/**
 * Where the Redis server is.
 */
class RedisProvider(val host: String = "localhost", val port: Int = 6379)
