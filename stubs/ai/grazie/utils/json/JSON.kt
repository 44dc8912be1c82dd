// Stand-in for the platform's JSON helper; hands on to kotlinx.serialization.
package ai.grazie.utils.json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class JSON(private val format: Json) {
    fun <T> bytes(serializer: SerializationStrategy<T>, value: T): ByteArray =
        format.encodeToString(serializer, value).toByteArray()

    fun <T> parse(serializer: DeserializationStrategy<T>, content: String): T =
        format.decodeFromString(serializer, content)

    companion object {
        val Default = JSON(Json { ignoreUnknownKeys = true })

        inline fun <reified T> parse(content: String): T = Default.parse(serializer<T>(), content)
    }
}
