/*
 * Checks how PulseEventMapperImpl maps the app's tracking events to Pulse events. The mapper is
 * built around a real PulseConfiguration and SharedPulseJsonCreator, with fixed stubs for theme,
 * night mode, location permission and test group. Each test feeds events to mapFromEvent and reads
 * the type and data of what comes back. A null result means the event is not sent to Pulse at all,
 * either because it has no Pulse form or because a configuration flag or the test-group sample
 * leaves it out.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.Gson
import com.oblera.publishing.hermes.core.configuration.PulseConfiguration
import com.oblera.publishing.hermes.core.preferences.TestGroupStorage
import com.oblera.publishing.hermes.core.preferences.ThemeSettingStorage
import com.oblera.publishing.hermes.pulse.creators.SharedPulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.helper.PulseIsNightModeHelper
import com.oblera.publishing.hermes.pulse.creators.helper.PulsePermissionHelper
import com.oblera.publishing.hermes.pulse.mapper.PulseEventMapperImpl
import com.oblera.publishing.hermes.pulse.model.data.PulseFullObjectIdCreator
import com.oblera.publishing.hermes.pulse.model.data.PulseIrisPageEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSimpleClickEventData
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseUiElementEvent
import com.oblera.publishing.hermes.pulse.model.events.ReportPulseEvent
import com.oblera.publishing.hermes.pulse.store.PulseObjectPageStore
import com.oblera.publishing.hermes.pulse.store.PulsePageSessionStore
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventPulseTracking
import com.oblera.publishing.hermes.tracking.model.LoginWallEvent
import com.oblera.publishing.hermes.tracking.model.MediaManualStartEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.ReportEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A bare Application is the app under Robolectric, so none of the app's own start-up runs for
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PulseEventMapperTest {

    /**
     * Each call builds a fresh mapper whose only variables are the render-as-web flag and the test
     * group that TestGroupStorage reports; the default group is 50.
     */
    private fun mapper(sendRenderAsWeb: Boolean = false, testGroup: Int = 50): PulseEventMapperImpl {
        // Only sendRenderAsWebEvent is named. The positional strings are the same fixed values in
        // every test.
        val configuration = PulseConfiguration(
            "sa", "sa-premium", "sa", "sa.example", "sa", "sa-plus", "https://sa.example/", "frontpage",
            sendRenderAsWebEvent = sendRenderAsWeb,
        )
        // The theme storage always hands back the caller's default and ignores writes, and night
        // mode is always off.
        val shared = SharedPulseJsonCreator(
            configuration,
            object : ThemeSettingStorage {
                override fun getThemeSetting(defaultValue: String) = defaultValue
                override fun setThemeSetting(themeSetting: String) = Unit
            },
            object : PulseIsNightModeHelper {
                override fun isNightMode() = false
            },
            PulseObjectPageStore(PulseFullObjectIdCreator("sa")),
            PulsePageSessionStore(PageTypeExtractor()),
            Gson(),
        )
        // Location permission is fixed at DENIED, and setTestGroup is ignored, so getTestGroup
        // always returns the group passed in.
        return PulseEventMapperImpl(
            shared,
            configuration,
            object : PulsePermissionHelper {
                override val permissionState = PulsePermissionHelper.PulseLocationPermissionState.DENIED
            },
            object : TestGroupStorage {
                override fun setTestGroup(value: Int) = Unit
                override fun getTestGroup() = testGroup
            },
        )
    }

    /**
     * Builds an article with id "a1", a metered paywall and the given Pulse tracking; every other
     * field is null, zero or empty.
     */
    private fun article(pulseTracking: EventPulseTracking?) = ArticleEventData(
        "a1", null, null, null, null, null, null, "2024-05-01", null, null, null, null, null, null,
        null, null, 0, listOf(), listOf(), EventHermesPaywall.METERED, listOf(), null, pulseTracking, null,
    )

    /**
     * Covers the three ways an event can map to null.
     */
    @Test
    fun `events without a Pulse form and reports switched off or outside the sample map to nothing`() {
        // MediaManualStartEvent has no Pulse form, so it maps to null.
        assertNull(mapper().mapFromEvent(MediaManualStartEvent))
        val renderAsWeb = ReportEvent.RenderAsWebEvent(setOf("a"), setOf("a"), "c1", PageEvent.PageType.Section, "Sport")
        // The render-as-web report is sent only when the configuration's flag is on.
        assertNull(mapper(sendRenderAsWeb = false).mapFromEvent(renderAsWeb))
        assertTrue(mapper(sendRenderAsWeb = true).mapFromEvent(renderAsWeb) is ReportPulseEvent.RenderAsWebEvent)
        val performance = ReportEvent.PerformanceEvent(listOf(ReportEvent.PerformanceData("fti", 100, 350, mapOf())))
        // Test group 10 falls outside the performance sample and group 9 falls inside it. The test
        // fixes only these two groups, not where the boundary lies.
        assertNull(mapper(testGroup = 10).mapFromEvent(performance))
        val sampled = mapper(testGroup = 9).mapFromEvent(performance) as ReportPulseEvent.PerformanceEvent
        // The mapped duration is expected to be 250, the gap between the entry's 100 and 350.
        assertEquals(250L, sampled.dataList.single().duration)
    }

    /**
     * The remote object from the article's tracking replaces the app's own article page view only
     * when both of these hold: the object is present and its event list has "page-view".
     */
    @Test
    fun `an article view uses the remote Pulse object only when Iris lists page views for it`() {
        val remote = EventPulseTracking("""{"@id":"sdrn:sa:article:a1","@type":"Article","name":"Remote"}""", null, listOf("page-view"))
        val remoteView = mapper().mapFromEvent(ArticleEvent.View(article(remote), "s1")) as PulsePageViewEvent.IrisPage
        // The page's name comes from the remote JSON ("Remote"), not from the article data.
        assertEquals("Remote", (remoteView.eventData as PulseIrisPageEventData).name)
        // The full object id is the remote JSON's @id as it stands.
        assertEquals("sdrn:sa:article:a1", remoteView.eventData.getPulseFullObjectId("sa"))

        val engagementOnly = remote.copy(events = listOf("engagement"))
        // An event list without "page-view" falls back to the app's own Article page view.
        assertTrue(mapper().mapFromEvent(ArticleEvent.View(article(engagementOnly), "s1")) is PulsePageViewEvent.Article)
        // A missing Pulse object also falls back to the app's own Article page view, even though
        // "page-view" is listed.
        assertTrue(mapper().mapFromEvent(ArticleEvent.View(article(remote.copy(pulseObject = null)), "s1")) is PulsePageViewEvent.Article)
    }

    /**
     * The null source is written into the title as the text "null", between "loginWall" and the
     * action.
     */
    @Test
    fun `a login wall click without a source names it null in its title`() {
        val click = mapper().mapFromEvent(LoginWallEvent.UiEngagement.CloseButtonClick(null)) as PulseUiElementEvent
        val data = click.eventData as PulseSimpleClickEventData
        assertEquals("loginWall:null:close", data.name)
        // The id names only the page and the element, with no source, so it is the same whatever
        // the source is.
        assertEquals("sdrn:sa:page:loginWall:element:close", data.id)
        assertEquals("Close", data.intent)
    }
}
