/*
 * Checks that tracked events reach the Pulse collector with the fields the app maps. Robolectric
 * runs a plain Application, so none of the app's start-up code runs. Instead, startTrackers builds
 * the tracker initializer by hand from the module providers, with a signed-out authenticator and
 * access checker, and collects its initialize flow to the end. Events then go through
 * Tracker.track, and the PulseCollector rule gathers the JSON that arrives; waitFor polls it until
 * the wanted event is there, and text reads fields at nested paths.
 */
package com.oblera.publishing.hermes.pulse

import androidx.test.core.app.ApplicationProvider
import com.oblera.publishing.hermes.auth.access.AccessServiceUserStatesChecker
import com.oblera.publishing.hermes.di.auth.LoggedOutAccessServiceApiProvider
import com.oblera.publishing.hermes.di.auth.LoggedOutAuthenticator
import com.oblera.publishing.hermes.feature.privacyconsent.di.MobileConsentAppModule
import com.oblera.publishing.hermes.sa.config.SaConfiguration
import com.oblera.publishing.hermes.sa.di.SaAppModule
import com.oblera.publishing.hermes.sa.di.SaTrackingModule
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.MediaManualStartEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.media.MediaAssetTrackingData
import com.oblera.publishing.hermes.tracking.model.media.TimeDuration
import com.oblera.publishing.hermes.tracking.model.media.TrackingAssetType
import com.oblera.pulse.tracker.PulseCollector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * An article view goes from Tracker through the app's Pulse tracker and the Pulse SDK to the
 * stub collector, through the trackers that SaTrackingModule registers at start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPulseTrackerTest {

    @get:Rule
    val stubs = PulseCollector()

    /**
     * Every key but the last walks one nested object, and the last key reads a primitive as text.
     * For example, ("object", "spt:custom", "spt:articleId") goes into object and then spt:custom.
     * A missing key fails on !!.
     */
    private fun JsonObject.text(vararg path: String): String =
        path.dropLast(1).fold(this) { json, key -> json[key]!!.jsonObject }[path.last()]!!.jsonPrimitive.content

    /** The app's Pulse tracker and the stores it reads, registered as the app registers them at start. */
    private fun startTrackers() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val configuration = SaConfiguration(context)
        // The other tracker the initializer takes, built with a signed-out authenticator and an
        // access checker that uses a bare Retrofit builder.
        val braze = SaTrackingModule.provideBrazeTracker(
            context, configuration, SaAppModule.provideBrazeConfiguration(configuration), LoggedOutAuthenticator(),
            MobileConsentAppModule.provideConsentFlowProvider(SaAppModule.provideHermesPreferences(context)),
            AccessServiceUserStatesChecker(
                LoggedOutAccessServiceApiProvider(Retrofit.Builder()), SaAppModule.provideSaProductAccessConfiguration(configuration),
            ),
        )
        // toList collects the initializer's flow until it completes, so the trackers are
        // registered before any event is sent.
        runBlocking {
            SaTrackingModule.provideTrackersInitializer(
                context, SaTrackingModule.providePulseConfiguration(), braze, SaTrackingModule.provideReferrerStore(),
                SaTrackingModule.provideGlobalPulseTracker(context, SaTrackingModule.providePulseConfiguration()),
            )
                .initialize().toList()
        }
    }

    @Test
    fun `an article view reaches the collector with the fields the app sets and its referrer`() {
        startTrackers()
        // The values are passed in order: id, two URLs, title, section name and path, word count,
        // author, one topic tag and an open paywall.
        val article = ArticleEventData(
            "a1", "https://sa.example/a/a1", "https://sa.example/a1", null, null, "Bridge opens", null,
            "2024-05-01T10:00:00Z", null, null, "Sport", "sport", null, "bridge-opens", null, null, 420,
            listOf("reporter@sa.example"), listOf(EventTag("t1", "Bridges", "topic", "tag:t1")),
            EventHermesPaywall.OPEN, listOf(), null, null, null,
        )
        // The front page view goes first, so the article view that follows has the front page as
        // its origin.
        Tracker.track(PageEvent.View(pageType = PageEvent.PageType.FrontPage, url = "https://sa.example/", pulseTracking = null, screenId = "front"))
        Tracker.track(MediaManualStartEvent)
        Tracker.track(ArticleEvent.View(article, screenId = "article-a1"))

        // Other events reach the collector too; this waits for the first one whose object is typed
        // Article.
        val view = stubs.waitFor { stubs.collected().firstOrNull { it["object"]?.jsonObject?.get("@type")?.jsonPrimitive?.content == "Article" } }
        assertEquals("View", view.text("@type"))
        assertEquals("sdrn:sa:article:a1", view.text("object", "@id"))
        assertEquals("Bridge opens", view.text("object", "name"))
        assertEquals("https://sa.example/a/a1", view.text("object", "url"))
        // An open paywall is sent as the access level Free.
        assertEquals("Free", view.text("object", "accessLevel"))
        assertEquals("a1", view.text("object", "spt:custom", "spt:articleId"))
        assertEquals("2024-05-01T10:00:00Z", view.text("published"))
        // The origin comes from the front page view sent earlier.
        assertEquals("sdrn:sa:frontpage:frontpage", view.text("origin", "@id"))
        // A page view id is required, but its value is not checked.
        assertNotNull(view["pageViewId"])
        assertTrue(view.text("schema").contains("tracker-event"))
    }

    @Test
    fun `a media play carries the asset's length in its object and the watched time in the event`() {
        startTrackers()
        // Asset 7001 is 600_000 long, 5_000 into playback, and is a video.
        val asset = MediaAssetTrackingData(
            7001, "sa", "Evening news", TimeDuration(600_000), TimeDuration(5_000), TrackingAssetType.VIDEO, null, null,
            null, null, false, listOf(), mapOf(), null, null, null, null, null, null, null, null, null, null,
        )
        Tracker.track(MediaEvent.Play(TrackingAssetType.VIDEO, false, TimeDuration(5_000), TimeDuration(4_000), false, asset, true, null))

        val play = stubs.waitFor { stubs.collected().firstOrNull { it["intent"]?.jsonPrimitive?.content == "Play" } }
        // The asset's 600_000 arrives as 600 in the object's duration, while the event's 4_000 is
        // sent as 4000 unchanged.
        assertEquals("600", play.text("object", "duration"))
        assertEquals("4000", play.text("duration"))
    }
}
