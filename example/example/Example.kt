/*
 * Runs one pass over the auth client against a server URL and a Redis server taken from the
 * arguments, and prints each result. JdkHTTPClient carries every call as a POST over
 * java.net.http. main hands one JdkHTTPClient to both AuthAppClientImpl and FeedbackClient. It
 * subscribes to the user's events before making the other calls, then waits so that events can
 * still arrive while the client is open. The licence calls are wrapped so that a refusal prints a
 * Failure instead of ending the run.
 */
@file:Suppress("DEPRECATION")

package example

import ai.grazie.auth.model.feedback.CorrectionFalsePositive
import ai.grazie.auth.model.feedback.CorrectionSuggestionIncorrect
import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.ProductAuth
import ai.grazie.auth.product.model.api.auth
import ai.grazie.auth.product.model.api.splash
import ai.grazie.auth.user.client.AuthAppClientImpl
import ai.grazie.auth.user.client.api.FeedbackClient
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.model.HTTPResponse
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.cloud.redis.RedisProvider
import ai.grazie.model.cloud.AuthType
import ai.grazie.utils.attributes.Attributes
import ai.grazie.utils.mpp.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.time.toJavaDuration

/**
 * POSTs each body over java.net.http and gives the reply's body text, null when it is empty.
 */
public class JdkHTTPClient : SuspendableHTTPClient {
    private val client = HttpClient.newHttpClient()

    override suspend fun send(url: String, body: ByteArray, options: RequestOptions): HTTPResponse {
        val request = HttpRequest.newBuilder(URI(url)).POST(HttpRequest.BodyPublishers.ofByteArray(body))
        // A null timeout leaves the request without a timeout of its own; otherwise, for example,
        // Store's 10 s becomes the request timeout.
        options.timeout?.let { request.timeout(it.toJavaDuration()) }
        // await suspends the coroutine until the reply arrives; the status code is not looked at,
        // and only the body goes on.
        val reply = client.sendAsync(request.build(), HttpResponse.BodyHandlers.ofString()).await()
        return HTTPResponse(reply.body().ifEmpty { null })
    }
}

/**
 * Calls each part of the client once as a caller would; arguments: server URL, Redis host, Redis port.
 */
public fun main(args: Array<String>): Unit = runBlocking {
    val serverUrl = args.getOrElse(0) { "http://localhost:8080" }
    val redis = RedisProvider(args.getOrElse(1) { "localhost" }, args.getOrElse(2) { "6379" }.toInt())
    val httpClient = JdkHTTPClient()
    AuthAppClientImpl(serverUrl, AuthType.User, httpClient, redis).use { client ->
        val user = UUID("example-user")
        client.events?.subscribe(user) { println("event: $it") }

        val keys = setOf(Attributes.Key("theme"), Attributes.Key("language"))
        println("stored: ${client.attributes.store(Attributes(keys.associateWith { "on" }))}")
        println("read: ${client.attributes.get(keys)}")
        println("deleted: ${client.attributes.delete(keys)}")

        val feedback = FeedbackClient(serverUrl, AuthType.User, httpClient)
        println("false positive sent: ${feedback.send(CorrectionFalsePositive("Its fine.", "ITS"))}")
        println("suggestion incorrect sent: ${feedback.send(CorrectionSuggestionIncorrect("Its fine.", "ITS", "It's"))}")

        for (product in Product.entries) {
            val flow = product.auth as ProductAuth.WithSuccess
            println("$product: ${flow.login.url(serverUrl)}, ${flow.success.url(serverUrl)}, splash ${flow.splash?.url(serverUrl)}")
        }

        println("IDE services licence: ${runCatching { client.idesClient.getAccess("licence") }}")
        println("YouTrack licence: ${runCatching { client.ytClient.getAccess("name", "code") }}")
        println("Datalore licence: ${runCatching { client.dataloreClient.provideAccess("licence") }}")

        println("waiting 10 s for events of ${user.text}")
        // Keeps the client open for 10 s, so events published meanwhile reach the handler before
        // use closes it.
        delay(10_000)
    }
}
