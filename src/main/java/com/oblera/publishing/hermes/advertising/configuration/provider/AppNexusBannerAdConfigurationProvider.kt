package com.oblera.publishing.hermes.advertising.configuration.provider

import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.AdVariantPicker
import com.oblera.publishing.hermes.core.article.component.AdComponent
import javax.inject.Inject

/**
 * Builds a banner's request from its variant: the variant's inventory code and sizes, its keywords
 * and those of the slot, and the page type the slot stands on.
 */
class AppNexusBannerAdConfigurationProvider @Inject constructor() : AdConfigurationProvider {
    override fun configureBannerAd(adView: BannerAdView, variant: AdComponent.Variant, item: AdComponentState) {
        adView.inventoryCode = variant.invCode
        adView.adSizes = AdVariantPicker.getAdSizes(variant)
        (variant.keywords + item.keywords).forEach { (key, values) ->
            values.forEach { adView.addCustomKeywords(key, it) }
        }
        adView.addCustomKeywords(PAGE_TYPE_KEYWORD, item.pageType)
    }

    private companion object {
        const val PAGE_TYPE_KEYWORD = "pagetype"
    }
}
