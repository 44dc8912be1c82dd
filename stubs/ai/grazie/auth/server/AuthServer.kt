// Stand-in for the authentication service, which can't be had here: serves the routes that the API
// objects name on this machine, keeps attributes and feedback in memory, and refuses every licence.
@file:Suppress("DEPRECATION")

package ai.grazie.auth.server

import ai.grazie.auth.model.api.AttributeAPI.Delete
import ai.grazie.auth.model.api.AttributeAPI.Get
import ai.grazie.auth.model.api.AttributeAPI.Store
import ai.grazie.auth.model.api.AuthAPI
import ai.grazie.auth.model.feedback.UserFeedback
import ai.grazie.auth.user.api.FeedbackAPI.Correction.FalsePositive.Create as FalsePositive
import ai.grazie.auth.user.api.FeedbackAPI.Correction.SuggestionIncorrect.Create as SuggestionIncorrect
import ai.grazie.model.cloud.API
import ai.grazie.utils.attributes.Attributes
import ai.grazie.utils.json.JSON
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.serializer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AuthServer(port: Int = 0) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val attributes = ConcurrentHashMap<Attributes.Key, String>()
    val feedback = CopyOnWriteArrayList<UserFeedback>()
    val url: String get() = "http://localhost:${server.address.port}"

    init {
        route(Store) { request: Store.Request ->
            attributes.putAll(request.attrs.values)
            Store.Response(request.attrs.values.keys)
        }
        route(Get) { request: Get.Request ->
            Get.Response(Attributes(attributes.filterKeys { key -> key in request.keys }))
        }
        route(Delete) { request: Delete.Request ->
            Delete.Response(request.keys.filterTo(HashSet()) { key -> attributes.remove(key) != null })
        }
        route(FalsePositive) { request: FalsePositive.Request ->
            FalsePositive.Response(feedback.add(request.feedback))
        }
        route(SuggestionIncorrect) { request: SuggestionIncorrect.Request ->
            SuggestionIncorrect.Response(feedback.add(request.feedback))
        }
        for (licence in listOf(AuthAPI.IdeServices.ProvideAccess, AuthAPI.YouTrack.ProvideAccess, AuthAPI.Datalore.ProvideAccess)) {
            server.createContext(licence.url("")) { it.sendResponseHeaders(403, -1); it.close() }
        }
        server.start()
    }

    private inline fun <reified Q, reified R> route(api: API, crossinline answer: (Q) -> R) {
        server.createContext(api.url("")) { exchange ->
            val query = JSON.parse<Q>(exchange.requestBody.readBytes().decodeToString())
            val body = JSON.Default.bytes(serializer<R>(), answer(query))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    override fun close() = server.stop(0)
}

/**
 * Serves on the port given as the first argument, 8080 by default, until stopped.
 */
fun main(args: Array<String>) {
    val server = AuthServer(args.firstOrNull()?.toInt() ?: 8080)
    println("auth service stand-in at ${server.url}")
}
