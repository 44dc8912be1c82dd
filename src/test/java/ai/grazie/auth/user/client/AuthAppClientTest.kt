/*
 * Checks the client's parts against one AuthServer that the whole class shares, so attributes and
 * feedback stored by one test stay on it for the others. Calls go either over real HTTP through
 * JdkHTTPClient or into Recorder, which keeps each request for exact comparison. The event test
 * needs Redis on localhost:6379, the default of both RedisProvider and Jedis.
 */
@file:Suppress("DEPRECATION")

package ai.grazie.auth.user.client

import ai.grazie.auth.model.api.AttributeAPI
import ai.grazie.auth.model.api.AuthAPI
import ai.grazie.auth.model.feedback.CorrectionFalsePositive
import ai.grazie.auth.model.feedback.CorrectionSuggestionIncorrect
import ai.grazie.auth.product.model.Product
import ai.grazie.auth.product.model.api.*
import ai.grazie.auth.product.model.api.auth.AuthFlow
import ai.grazie.auth.server.AuthServer
import ai.grazie.auth.user.api.EventAPI
import ai.grazie.auth.user.client.api.*
import ai.grazie.client.common.SuspendableHTTPClient
import ai.grazie.client.common.SuspendableWithCloudAuth
import ai.grazie.client.common.model.HTTPResponse
import ai.grazie.client.common.model.RequestOptions
import ai.grazie.cloud.redis.RedisProvider
import ai.grazie.model.cloud.AuthType
import ai.grazie.utils.attributes.Attributes
import ai.grazie.utils.mpp.UUID
import example.JdkHTTPClient
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import redis.clients.jedis.Jedis
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.test.*

class AuthAppClientTest {
    // Answers every call with the same fixed content; null stands for a reply with no body, which
    // is what JdkHTTPClient gives for an empty one.
    private class Recorder(val answer: String?) : SuspendableHTTPClient {
        val sent = mutableListOf<Triple<String, String, RequestOptions>>()

        override suspend fun send(url: String, body: ByteArray, options: RequestOptions): HTTPResponse {
            sent += Triple(url, body.decodeToString(), options)
            return HTTPResponse(answer)
        }
    }

    // Built without Redis, so its events stays null, as the event test checks; JUnit makes a new
    // one for each test, but all of them talk to the one server.
    private val client = AuthAppClientImpl(server.url, AuthType.User, JdkHTTPClient(), null)

    @Test
    fun `attributes are stored, read and deleted`() = runBlocking {
        val theme = Attributes.Key("theme")
        val keys = setOf(theme, Attributes.Key("language"))
        val attrs = Attributes(keys.associateWith { it.name })
        // Store returns both keys and Get returns the same map, for example theme mapped to
        // "theme"; Delete then returns only theme, and a second Get finds just language.
        assertEquals(keys, client.attributes.store(attrs))
        assertEquals(attrs, client.attributes.get(keys))
        assertEquals(setOf(theme), client.attributes.delete(setOf(theme)))
        assertEquals(keys - theme, client.attributes.get(keys).values.keys)
    }

    @Test
    fun `both kinds of feedback reach the server`() = runBlocking {
        val feedback = FeedbackClient(server.url, AuthType.User, JdkHTTPClient())
        val falsePositive = CorrectionFalsePositive("Its", "ITS")
        val suggestionIncorrect = CorrectionSuggestionIncorrect("Its", "ITS", "It's")
        // && stops at a false reply, so the second kind is then never sent and the list check
        // below fails as well.
        assertTrue(feedback.send(falsePositive) && feedback.send(suggestionIncorrect))
        assertEquals(listOf(falsePositive, suggestionIncorrect), server.feedback)
    }

    @Test
    fun `licences are refused, and each client sends its own request past any cloud auth`() = runBlocking {
        // The server refuses every licence with a 403 and no body, so each of these calls fails.
        assertFails { client.idesClient.getAccess("l") }
        assertFails { client.ytClient.getAccess("n", "c") }
        assertFails { client.dataloreClient.provideAccess("l") }
        val base = Recorder("""{"token":"t"}""")
        // Its own send always throws, so the asserts below pass only if each client sends through
        // baseHTTPClient.
        val withCloudAuth = object : SuspendableWithCloudAuth {
            override val baseHTTPClient = base

            override suspend fun send(url: String, body: ByteArray, options: RequestOptions) = error("cloud auth")
        }
        for (httpClient in listOf(base, withCloudAuth)) {
            assertEquals("t", AuthIDESClient("s", httpClient).getAccess("l"))
            assertEquals("t", AuthYTClient("s", httpClient).getAccess("n", "c"))
            assertEquals("t", DataloreAuthClient("s", httpClient).provideAccess("l"))
        }
        val requests = listOf(
            AuthAPI.IdeServices.ProvideAccess.url("s") to """{"license":"l"}""",
            AuthAPI.YouTrack.ProvideAccess.url("s") to """{"licenseName":"n","licenseCode":"c"}""",
            AuthAPI.Datalore.ProvideAccess.url("s") to """{"license":"l"}""",
        )
        // Each list appears twice, once from base itself and once from withCloudAuth, because both
        // land in base.
        assertEquals(requests + requests, base.sent.map { it.first to it.second })
    }

    @Test
    fun `a user's events reach that user's handlers until close`() {
        val user = UUID("user-1")
        val received = LinkedBlockingQueue<EventAPI.UserEvent>()
        // This second client, built with Redis, shadows the field, which is why the last line
        // reads this.client.
        val client = AuthAppClientImpl(server.url, AuthType.User, JdkHTTPClient(), RedisProvider())
        client.events!!.subscribe(user) { received += it }
        Jedis().use { jedis ->
            jedis.publish(EventAPI.Redis.topic, """{"uid":"user-2"}""")
            jedis.publish(EventAPI.Redis.topic, """{"uid":"user-1"}""")
            assertEquals(EventAPI.UserEvent(user), received.poll(5, TimeUnit.SECONDS))
            client.close()
            // PUBLISH gives the number of receivers, so 0 shows that the closed client's
            // subscription is gone.
            assertEquals(0, jedis.publish(EventAPI.Redis.topic, """{"uid":"user-1"}"""))
        }
        assertTrue(received.isEmpty())
        assertNull(this.client.events)
    }

    @Test
    fun `each product's flow has its routes under its path, and its splash`() {
        val paths = mapOf(Product.DESKTOP to "desktop", Product.BROWSER_EXTENSION to "extension")
        for (product in Product.entries) {
            val flow = product.auth as ProductAuth.WithSuccess
            assertEquals(product, flow.product)
            // For server "s", DESKTOP's login is s/auth/desktop/login, and its success route adds
            // /success.
            assertEquals("s/auth/${paths[product]}/login", flow.login.url("s"))
            assertEquals("s/auth/${paths[product]}/login/success", flow.success.url("s"))
            assertEquals(ProductSplashes[product], flow.splash)
        }
        assertNull(object : AuthFlow {}.splash)
    }

    @Test
    fun `Store, Get and Delete each send their own endpoint's timeout`() = runBlocking {
        // One reply carries both keys and attributes, so it can stand as the answer to each of the
        // three calls.
        val httpClient = Recorder("""{"keys":[],"attributes":{}}""")
        val attributes = AuthAppClientImpl("s", AuthType.User, httpClient, null).attributes
        attributes.store(Attributes())
        attributes.get(emptySet())
        attributes.delete(emptySet())
        val endpoints = listOf(AttributeAPI.Store, AttributeAPI.Get, AttributeAPI.Delete)
        // The options must match in call order: 10 s for Store, 5 s for Get and 15 s for Delete.
        assertEquals(endpoints.map { RequestOptions(it.timeout) }, httpClient.sent.map { it.third })
    }

    @Test
    fun `a reply with no body raises rather than giving an empty answer`() = runBlocking<Unit> {
        val httpClient = Recorder(null)
        assertFails { AuthAppClientImpl("s", AuthType.User, httpClient, null).attributes.get(emptySet()) }
        assertFails { FeedbackClient("s", AuthType.User, httpClient).send(CorrectionFalsePositive("t", "r")) }
    }

    companion object {
        /**
         * Started once when the companion loads, on a free port since the port defaults to 0, and
         * stopped by stop after all tests.
         */
        private val server = AuthServer()

        @JvmStatic
        @AfterAll
        fun stop() = server.close()
    }
}
