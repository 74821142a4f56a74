/*
 * Builds the VastUrlProvider through the same UiModule provider functions the app's graph uses.
 * The keywords provider is given an absent Optional, device info read from the Robolectric
 * application context, and SA's ad configuration. Each test builds its VastUrlMetadata with
 * metadata(), which fixes the asset, the Feed page type and manual start, so only the ad type
 * varies between requests.
 */
package com.oblera.publishing.hermes.advertising

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.common.base.Optional
import com.oblera.publishing.hermes.core.ads.model.AdType
import com.oblera.publishing.hermes.core.ads.model.PageType
import com.oblera.publishing.hermes.core.ads.model.StartMode
import com.oblera.publishing.hermes.core.ads.model.VastUrlMetadata
import com.oblera.publishing.hermes.di.ui.UiModule
import com.oblera.publishing.hermes.sa.config.ads.createSaAdConfiguration
import com.oblera.publishing.hermes.ui.common.device.BasicInfoProvider
import com.oblera.publishing.iris.model.video.StreamUrls
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.video.VideoSection
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VAST address of a video ad, as the app's graph builds its provider from SA's ad configuration. */
@RunWith(RobolectricTestRunner::class)
class VastUrlProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val provider = UiModule.provideVastUrlProvider(
        UiModule.provideVideoKeywordsProvider(Optional.absent(), BasicInfoProvider(context), createSaAdConfiguration()),
    )
    /**
     * The section's display title is the value expected in both category parameters; its key is
     * not.
     */
    private val asset = VideoAsset(
        id = 5003,
        streamUrls = StreamUrls("https://video.news.example/5003/index.m3u8"),
        section = VideoSection("culture", "Culture"),
    )

    private fun metadata(adType: AdType) = VastUrlMetadata(asset, adType, PageType.Feed, StartMode.MANUAL)

    @Test
    fun `a preroll's address asks for the brand's placement with the publisher, device, format and the video's category`() {
        val url = provider.getVastUrl(metadata(AdType.PREROLL)).toHttpUrl()

        // Clearing the query leaves only scheme, host and path for this comparison.
        assertEquals("https://secure.adnxs.com/vmap", url.newBuilder().query(null).build().toString())
        assertEquals("14095999", url.queryParameter("id"))
        assertEquals("no-stavangeraftenblad", url.queryParameter("aa-sch-publisher"))
        // Under Robolectric's default configuration the device is expected to read as a phone.
        assertEquals("app_phone_android", url.queryParameter("aa-sch-supply_type"))
        assertEquals("preroll", url.queryParameter("no-sno-adformat"))
        // The category is sent twice, once bare and once with the kw_ prefix.
        assertEquals("Culture", url.queryParameter("no-sno-news-tv_category"))
        assertEquals("Culture", url.queryParameter("kw_no-sno-news-tv_category"))
        // A midroll resolves to a different placement id than the preroll.
        assertEquals("14096018", provider.getVastUrl(metadata(AdType.MIDROLL)).toHttpUrl().queryParameter("id"))
    }

    @Test
    fun `an ad type the brand has no placement for gets no address`() {
        // The configuration has no postroll placement, so the provider returns an empty string,
        // not a URL.
        assertEquals("", provider.getVastUrl(metadata(AdType.POSTROLL)))
    }
}
