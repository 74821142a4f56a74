package com.oblera.publishing.hermes.advertising.configuration.provider

import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.core.article.component.AdComponent

/**
 * Prepares the ad request of a banner slot: inventory code, sizes and keywords.
 */
interface AdConfigurationProvider {
    fun configureBannerAd(adView: BannerAdView, variant: AdComponent.Variant, item: AdComponentState)
}
