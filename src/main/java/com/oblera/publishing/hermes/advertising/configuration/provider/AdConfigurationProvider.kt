package com.oblera.publishing.hermes.advertising.configuration.provider

import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.advertising.configuration.banner.AdConfiguration
import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.core.article.component.AdComponent

/**
 * Prepares the ad request of a banner slot: inventory code, sizes and keywords.
 */
interface AdConfigurationProvider {
    fun configureBannerAd(adView: BannerAdView, variant: AdComponent.Variant, item: AdComponentState)

    /** The pause ad of a paused video: the banner of the video screen's placement, keyed with the video's keywords. */
    fun makePauseAdConfiguration(videoContext: VideoContext): AdConfiguration = AdConfiguration { adView ->
        (videoContext as? VideoContext.TvSite)?.let { tvSite ->
            adView.inventoryCode = tvSite.placement
            tvSite.properties.keywords.forEach { adView.addCustomKeywords(KEYWORDS, it) }
        }
    }

    private companion object {
        const val KEYWORDS = "keywords"
    }
}
