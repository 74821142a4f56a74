package com.oblera.publishing.hermes.tracking.linkpulsembl

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.feature_debug.di.network.VariantInterceptorModule
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.configuration.Configuration
import com.oblera.publishing.hermes.core.configuration.LinkpulseMblConfig
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.utils.HermesDateTimeProvider
import com.oblera.stubs.StubServer
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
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
        server = StubServer.startAll()
    }

    @After
    fun stopStubs() = server.close()

    @Test
    fun `a front page view logs the page and a new session, the next view continues that session`() {
        val client = OkHttpClient.Builder()
            .apply { VariantInterceptorModule.provideInterceptors().forEach { addInterceptor(it.interceptor) } }
            .build()
        val api = Retrofit.Builder().baseUrl(LinkpulseMblApi.BASE_URL).client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LinkpulseMblApi::class.java)
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
            if (method.name == "getLinkpulseMblConfig") LinkpulseMblConfig.Enabled("sa-customer") else null
        } as Configuration
        val authenticator = object : Authenticator {
            @Deprecated("Use observeAuthStatus() or getDeterminedAuthStatus() instead")
            override val authStatus: UserAuthStatus = UserAuthStatus.LoggedOut
            override fun observeAuthStatus() = flowOf<UserAuthStatus>(UserAuthStatus.LoggedOut)
            override fun clearSession() {}
        }
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(LinkpulseMblSessionHandler.LINKPULSE_SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val sessionHandler = LinkpulseMblSessionHandler(HermesDateTimeProvider, preferences)
        val apiClient = LinkpulseMblApiClient(api, authenticator, configuration, sessionHandler)

        val trackFrontPage = { runBlocking { LinkpulseMBLTracker(apiClient, this).track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, pulseTracking = null)) } }
        trackFrontPage()
        val page = logged("/p").single()
        assertEquals("sa-customer", page["i"])
        assertEquals("frontpage", page["t"])
        assertEquals("mobile_android_app", page["c"])
        val session = logged("/mbl").single()
        assertEquals("1", session["ns"])
        assertEquals("-1", session["rt"])
        assertEquals("0", session["lu"])
        assertEquals(sessionHandler.getUserId(), session["u"])

        trackFrontPage()
        assertEquals("0", logged("/mbl").last()["ns"])
    }

    private fun logged(path: String): List<Map<String, String>> =
        (URL("${server.url}/collector/events?host=log.medietall.no").openConnection() as HttpURLConnection)
            .inputStream.bufferedReader().readText()
            .let { Json.parseToJsonElement(it).jsonArray }
            .map { it.jsonObject }
            .filter { it["path"]!!.jsonPrimitive.content == path }
            .map { (it["query"] as JsonObject).mapValues { (_, value) -> value.jsonPrimitive.content } }
}
