/*
 * Tests NorwegianVastUrlProvider against a hand-built MediaAdConfiguration that has one schedule
 * parameter and a tag id template with {deviceType} and {position} placeholders. The provider
 * fills the placeholders from the device type and the ad position, then adds the schedule
 * parameters. Page keywords go in as repeated kw_-prefixed parameters, and sections go in under
 * their own keyword. A mute flag is added for a silent start. When the metadata carries a preroll
 * template, that address is the base, query included; otherwise the request goes to the ad
 * server's host.
 */
package com.oblera.publishing.hermes.advertising.video.vast

import com.oblera.publishing.hermes.advertising.configuration.media.MediaAdConfiguration
import com.oblera.publishing.hermes.advertising.model.VideoAdParams
import com.oblera.publishing.hermes.advertising.video.vast.model.AdType
import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.advertising.video.vast.model.VastPageType
import com.oblera.publishing.hermes.advertising.video.vast.model.VastUrlMetadata
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test

/** The preroll's VAST request: where it goes and what it names. */
class NorwegianVastUrlProviderTest {

    private val configuration = object : MediaAdConfiguration {
        override val videoAdScheduleParameters = mapOf("member" to "9700")
        // Categories are ignored here, so every video gets the same template.
        override fun videoAdParams(categories: MediaCategory?) = VideoAdParams(tagId = "no-sa-{deviceType}-other-{position}")
    }

    @Test
    fun `a tablet's silent video asks the schedule's template for a muted preroll with the page's keywords`() {
        val url = NorwegianVastUrlProvider(configuration, DeviceType.TABLET)
            .getVastUrl(metadata(StartMode.SILENT, template = "https://ads.example/vast?cb=1"), mapOf("tag" to listOf("sport", "derby")))
            .toHttpUrl()
        assertEquals("ads.example", url.host)
        // The template's own query parameter survives the added ones.
        assertEquals("1", url.queryParameter("cb"))
        assertEquals("9700", url.queryParameter("member"))
        // Worked example: {deviceType} becomes "tablet" and {position} becomes "preroll", giving
        // no-sa-tablet-other-preroll.
        assertEquals("no-sa-tablet-other-preroll", url.queryParameter("tag_id"))
        assertEquals("1", url.queryParameter("vpmute"))
        // Each value in a keyword's list becomes its own repeated kw_tag parameter, in list order.
        assertEquals(listOf("sport", "derby"), url.queryParameterValues("kw_tag"))
        // The metadata's sections are sent under the news-sections keyword.
        assertEquals(listOf("nyheter"), url.queryParameterValues("kw_no-sno-news-sections"))
    }

    @Test
    fun `without a template a phone's video asks the ad server, and a video without ads asks for none`() {
        val provider = NorwegianVastUrlProvider(configuration, DeviceType.PHONE)
        val url = provider.getVastUrl(metadata(StartMode.MANUAL), null).toHttpUrl()
        assertEquals("secure.adnxs.com", url.host)
        assertEquals("no-sa-phone-other-preroll", url.queryParameter("tag_id"))
        // A manual start sends no vpmute parameter at all.
        assertEquals(null, url.queryParameter("vpmute"))
        // With isShowAds false the provider returns an empty string, even with no keyword map.
        assertEquals("", provider.getVastUrl(metadata(StartMode.MANUAL, isShowAds = false), null))
    }

    /**
     * The inventory code is whatever overlayInvCode defaults to in the VideoAdParams built above.
     */
    private fun metadata(startMode: StartMode, template: String? = null, isShowAds: Boolean = true) = VastUrlMetadata(
        duration = 94_000,
        inventoryCode = configuration.videoAdParams(null).overlayInvCode,
        sections = listOf("nyheter"),
        prerollTemplate = template,
        adType = AdType.PreRoll(isAFP = false),
        vastPageType = VastPageType.TvSite,
        startMode = startMode,
        isShowAds = isShowAds,
        isSponsorRoll = false,
        aspectRatio = 16f / 9,
    )
}
