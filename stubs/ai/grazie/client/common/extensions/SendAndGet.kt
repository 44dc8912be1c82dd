// Stand-in for the platform's request helpers.
package ai.grazie.client.common.extensions

import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.model.HTTPResponse
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.utils.json.JSON
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Sends content encoded with json and returns the reply.
 */
suspend fun <T> SuspendableHTTPClient.sendAndGet(
    url: String, content: T, serializer: KSerializer<T>, options: RequestOptions, json: JSON
): HTTPResponse = send(url, json.bytes(serializer, content), options)

suspend inline fun <reified T> SuspendableHTTPClient.sendAndGet(
    url: String, content: T, options: RequestOptions, json: JSON
): HTTPResponse = sendAndGet(url, content, serializer<T>(), options, json)
