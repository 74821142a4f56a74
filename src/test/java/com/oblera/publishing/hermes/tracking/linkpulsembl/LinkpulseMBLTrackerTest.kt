/*
 * Drives the tracker end to end against a stub collector. Each test builds a real tracker over
 * Retrofit and OkHttp and tracks events inside runBlocking. It then reads back what the collector
 * recorded and checks the query parameters of page requests (path /p) and session requests (path
 * /mbl). The session handler keeps its state in the app's shared preferences, so a handler built
 * after tracking reads the same stored user id. The last test swaps in a hand-driven clock to step
 * time across the 30-minute session boundary.
 */
package com.oblera.publishing.hermes.tracking.linkpulsembl

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.LinkpulseMblConfig
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.hermes.core.events.ArticleEventData
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.utils.DateTimeProvider
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The Medietall/Linkpulse tracker logs pages and sessions to log.medietall.no (the stub collector here). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkpulseMBLTrackerTest {

    private lateinit var server: StubServer

    @Before
    fun startStubs() {
        // Started before each test, before any tracking. The single() checks in the tests count on
        // the collector holding only that test's requests.
        server = StubServer.startAll()
    }

    @After
    fun stopStubs() = server.close()

    /**
     * Lazy, so the application context is fetched only once a test runs under Robolectric. It
     * opens the session handler's own preferences file, so every handler built from it shares one
     * stored session state.
     */
    private val preferences by lazy {
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(LinkpulseMblSessionHandler.LINKPULSE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    /** The tracker with its API on Retrofit over an OkHttp client that carries the build variant's interceptors. */
    private fun tracker(sessionHandler: LinkpulseMblSessionHandler, scope: CoroutineScope): LinkpulseMBLTracker {
        // Every interceptor the variant module provides is added in its given order. The API's
        // requests then pass through the same chain as in that build.
        val client = OkHttpClient.Builder()
            .apply { VariantInterceptorModule.provideInterceptors().forEach { addInterceptor(it.interceptor) } }
            .build()
        // The RxJava 2 call adapter lets Retrofit serve API methods that return RxJava 2 types.
        // Calls to such methods fail without it.
        val api = Retrofit.Builder().baseUrl(LinkpulseMblApi.BASE_URL).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LinkpulseMblApi::class.java)
        // A dynamic proxy answers for the whole Configuration interface. Only
        // getLinkpulseMblConfig gives a value: the enabled config with customer id "sa-customer",
        // which the page test reads back as i. Every other method returns null.
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
            if (method.name == "getLinkpulseMblConfig") LinkpulseMblConfig.Enabled("sa-customer") else null
        } as Configuration
        // The reader is always logged out: the deprecated property and the status flow both give
        // LoggedOut, and clearing the session does nothing.
        val authenticator = object : Authenticator {
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
            override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
            override fun clearSession() {}
        }
        return LinkpulseMBLTracker(LinkpulseMblApiClient(api, authenticator, configuration, sessionHandler), scope)
    }

    /**
     * The default handler is new on each call but reads the same preferences, so session state
     * carries over between calls. runBlocking's own scope is handed to the tracker. runBlocking
     * waits for any coroutine launched in that scope, so the collector can be read as soon as
     * track returns.
     */
    private fun track(event: Event, sessionHandler: LinkpulseMblSessionHandler = LinkpulseMblSessionHandler(HermesDateTimeProvider, preferences)) =
        runBlocking { tracker(sessionHandler, this).track(event) }

    @Test
    fun `a front page view logs the page and a new session, the next view continues that session`() {
        val frontPage = PageEvent.View(pageType = PageEvent.PageType.FrontPage, pulseTracking = null)
        track(frontPage)
        // The single page request carries the configured customer id as i, the page type in lower
        // case as t, and the app's client value as c.
        val page = logged("/p").single()
        assertEquals("sa-customer", page["i"])
        assertEquals("frontpage", page["t"])
        assertEquals("mobile_android_app", page["c"])
        // The first tracking on empty preferences opens a session, giving ns=1 and rt=-1. Its u
        // equals the id a fresh handler reads back, so the user id is stored and stays the same.
        val session = logged("/mbl").single()
        assertEquals("1", session["ns"])
        assertEquals("-1", session["rt"])
        assertEquals("0", session["lu"])
        assertEquals(LinkpulseMblSessionHandler(HermesDateTimeProvider, preferences).getUserId(), session["u"])

        // A second view straight after stays inside the session, so the latest session request
        // carries ns=0.
        track(frontPage)
        assertEquals("0", logged("/mbl").last()["ns"])
    }

    @Test
    fun `an article view logs its share url, section, title and referrer, other article events are not logged`() {
        // Arguments are positional. The fourth value is the share URL, sent as p. "Sport" is the
        // section, sent as s, and "Bridge opens" is the title, sent as mt.
        val data = ArticleEventData(
            "a1", "https://sa.example/a1", "https://sa.example/a/a1", "https://sa.example/s/a1", null, "Bridge opens", null,
            null, null, null, "Sport", "sport", null, null, null, null, 420, listOf(), listOf(), HermesPaywall.Open, null,
        )
        track(ArticleEvent.View(data, Referrer.Article("https://sa.example/a0", "a0"), "view-1", null))
        // A load failure is tracked too but must send nothing, which the single() calls below
        // check for both paths.
        track(ArticleEvent.LoadFailed("a2", IllegalStateException()))

        val page = logged("/p").single()
        assertEquals("article", page["t"])
        assertEquals("https://sa.example/s/a1", page["p"])
        assertEquals("Sport", page["s"])
        assertEquals("Bridge opens", page["mt"])
        assertEquals("https://sa.example/a0", page["r"])
        // The session request carries the same share URL as the page request.
        assertEquals("https://sa.example/s/a1", logged("/mbl").single()["p"])
    }

    @Test
    fun `a new session starts only after more than 30 minutes without tracking`() {
        // A mutable instant that the fake clock reads on every call, so the test moves time by
        // reassigning now.
        var now = ZonedDateTime.parse("2026-12-17T10:00:00Z")
        val clock = object : DateTimeProvider {
            override fun currentTimeMillis() = now.toInstant().toEpochMilli()
            override fun zonedNow(): ZonedDateTime = now
            override fun localNow(): LocalDateTime = now.toLocalDateTime()
        }
        val sessionHandler = LinkpulseMblSessionHandler(clock, preferences)
        sessionHandler.notifyTracked()

        // At 30 min 59 s after the last tracking the gap is still within the limit, so no new
        // session starts. notifyTracked then restarts the gap from this moment.
        now = now.plusMinutes(30).plusSeconds(59)
        assertEquals(false, sessionHandler.getCurrentSessionInfo().newSessionStarted)
        sessionHandler.notifyTracked()
        // Another 31 minutes passes the limit. The reported gap is exactly 31 minutes
        // (1,860,000,000,000 ns), measured from the last notifyTracked and not the first.
        now = now.plusMinutes(31)
        val info = sessionHandler.getCurrentSessionInfo()
        assertEquals(true, info.newSessionStarted)
        assertEquals(Duration.ofMinutes(31).toNanos(), info.nanosecondsBetweenLastSessions)
    }

    /**
     * Reads the collector's record for the tracker's host as a JSON array. It keeps entries whose
     * path matches exactly and turns each one's query object into a map of strings. An entry
     * without a path fails through !! with a NullPointerException.
     */
    private fun logged(path: String): List<Map<String, String>> =
        (URL("${server.url}/collector/events?host=log.medietall.no").openConnection() as HttpURLConnection)
            .inputStream.bufferedReader().readText()
            .let { Json.parseToJsonElement(it).jsonArray }
            .map { it.jsonObject }
            .filter { it["path"]!!.jsonPrimitive.content == path }
            .map { (it["query"] as JsonObject).mapValues { (_, value) -> value.jsonPrimitive.content } }
}
