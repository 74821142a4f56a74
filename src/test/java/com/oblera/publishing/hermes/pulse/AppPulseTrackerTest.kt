package com.oblera.publishing.hermes.pulse

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.preferences.TestGroupStorage
import com.oblera.publishing.hermes.core.preferences.ThemeSettingStorage
import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.PulsePageViewJsonCreator
import com.oblera.publishing.hermes.pulse.creators.SharedPulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.helper.AndroidIsNightModeHelper
import com.oblera.publishing.hermes.pulse.creators.helper.PulsePermissionHelper
import com.oblera.publishing.hermes.pulse.mapper.PulseEventMapperImpl
import com.oblera.publishing.hermes.pulse.model.data.PulseFullObjectIdCreator
import com.oblera.publishing.hermes.pulse.origin.CollectionOriginResolver
import com.oblera.publishing.hermes.pulse.recorder.TrackingPulseRecorder
import com.oblera.publishing.hermes.pulse.store.PulseObjectPageStore
import com.oblera.publishing.hermes.pulse.store.PulsePageNavigationStore
import com.oblera.publishing.hermes.pulse.store.PulsePageSessionStore
import com.oblera.publishing.hermes.pulse.store.ReferrerStore
import com.oblera.publishing.hermes.pulse.trackers.PulseTracker
import com.oblera.publishing.hermes.pulse.transformations.PulseCommonTransformationAfter
import com.oblera.publishing.hermes.pulse.wrapper.AvailablePulseWrappers
import com.oblera.publishing.hermes.pulse.wrapper.PulseSdkTrackerWrapper
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag
import com.oblera.publishing.hermes.tracking.model.MediaManualStartEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.resolvers.ArticleEventToReferrerResolver
import com.oblera.publishing.hermes.tracking.resolvers.CollectionsEventToReferrerResolver
import com.oblera.pulse.tracker.PulseTrackerFactory
import com.oblera.pulse.tracker.environment.PulseEnvironment
import com.oblera.stubs.StubServer
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An article view goes from Tracker through the app's Pulse tracker and the Pulse SDK to the
 * stub collector, assembled as the tracking module wires it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPulseTrackerTest {

    private lateinit var server: StubServer

    @Before
    fun startStubs() {
        server = StubServer.startAll()
    }

    @After
    fun stopStubs() = server.close()

    private fun collected(): List<JsonObject> =
        Json.parseToJsonElement(URL("${server.url}/collector/events?host=collector.pulse.example").readText()).jsonArray
            .flatMap { (it.jsonObject["body"] as JsonArray).map { event -> event.jsonObject } }

    private fun <T> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun JsonObject.text(vararg path: String): String =
        path.dropLast(1).fold(this) { json, key -> json[key]!!.jsonObject }[path.last()]!!.jsonPrimitive.content

    @Test
    fun `an article view reaches the collector with the fields the app sets and its referrer`() {
        val configuration = PulseConfiguration(
            clientId = "sa", clientIdPremium = "sa-premium", newsroomId = "sa", siteId = "sa.example",
            productTag = "sa", productTagPremium = "sa-plus", publisherUrl = "https://sa.example/", frontPageId = "frontpage",
        )
        val sessionStore = PulsePageSessionStore(PageTypeExtractor())
        val objectPageStore = PulseObjectPageStore(PulseFullObjectIdCreator("sa"))
        val themes = object : ThemeSettingStorage {
            override fun getThemeSetting(defaultValue: String) = defaultValue
            override fun setThemeSetting(themeSetting: String) = Unit
        }
        val shared = SharedPulseJsonCreator(
            configuration, themes, AndroidIsNightModeHelper(ApplicationProvider.getApplicationContext()),
            objectPageStore, sessionStore, Gson(),
        )
        val jsonCreator = PulseJsonCreator(
            "sa",
            PulsePageViewJsonCreator("sa", "sa.example", shared, PulsePageNavigationStore(), PulseFullObjectIdCreator("sa")),
            shared,
            sessionStore,
        )
        val referrerStore = ReferrerStore(listOf(ArticleEventToReferrerResolver(), CollectionsEventToReferrerResolver()))
        val environment = PulseEnvironment(ApplicationProvider.getApplicationContext(), "sa")
        val wrapper = PulseSdkTrackerWrapper(
            PulseTrackerFactory.create(environment),
            listOf(),
            listOf(PulseCommonTransformationAfter(jsonCreator, setOf(CollectionOriginResolver("sa")), referrerStore, shared)),
            GlobalScope,
            listOf(sessionStore, objectPageStore),
            TrackingPulseRecorder(),
            Dispatchers.IO,
        )
        val permissions = object : PulsePermissionHelper {
            override val permissionState = PulsePermissionHelper.PulseLocationPermissionState.DENIED
        }
        val testGroups = object : TestGroupStorage {
            override fun setTestGroup(value: Int) = Unit
            override fun getTestGroup() = 50
        }
        val pulseTracker = PulseTracker(
            AvailablePulseWrappers(wrapper, wrapper, wrapper),
            jsonCreator,
            Dispatchers.IO,
            GlobalScope,
            PulseEventMapperImpl(shared, configuration, permissions, testGroups),
        )
        // The origin of an event is the referrer before the current one: here the front page. The store
        // follows each event before the tracker's transformations read it, as the app registers them.
        Tracker.addTracker(referrerStore)
        Tracker.addTracker(pulseTracker)
        Tracker.addTracker(sessionStore)

        val article = ArticleEventData(
            "a1", "https://sa.example/a/a1", "https://sa.example/a1", null, null, "Bridge opens", null,
            "2024-05-01T10:00:00Z", null, null, "Sport", "sport", null, "bridge-opens", null, null, 420,
            listOf("reporter@sa.example"), listOf(EventTag("t1", "Bridges", "topic", "tag:t1")),
            EventHermesPaywall.OPEN, listOf(), null, null, null,
        )
        Tracker.track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, url = "https://sa.example/", pulseTracking = null, screenId = "front"))
        Tracker.track(MediaManualStartEvent)
        Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))

        val view = waitFor { collected().firstOrNull { it["object"]?.jsonObject?.get("@type")?.jsonPrimitive?.content == "Article" } }
        assertEquals("View", view.text("@type"))
        assertEquals("sdrn:sa:article:a1", view.text("object", "@id"))
        assertEquals("Bridge opens", view.text("object", "name"))
        assertEquals("https://sa.example/a/a1", view.text("object", "url"))
        assertEquals("Free", view.text("object", "accessLevel"))
        assertEquals("a1", view.text("object", "spt:custom", "spt:articleId"))
        assertEquals("2024-05-01T10:00:00Z", view.text("published"))
        assertEquals("sdrn:sa:frontpage:frontpage", view.text("origin", "@id"))
        assertNotNull(view["pageViewId"])
        assertTrue(view.text("schema").contains("tracker-event"))
    }
}
