package com.oblera.publishing.hermes.advertising.configuration.provider

import com.appnexus.opensdk.BannerAdView
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.AdVariantPicker
import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.core.article.component.AdComponent
import javax.inject.Inject

/**
 * Builds a banner's request from its variant: the variant's inventory code and sizes, its keywords
 * and those of the slot, the page type the slot stands on, and the app's keywords for that code and
 * page type (a slot of a feed counts as the front page's).
 */
class AppNexusBannerAdConfigurationProvider @Inject constructor(
    private val keywordsFactory: KeywordsFactory,
) : AdConfigurationProvider {
    override fun configureBannerAd(adView: BannerAdView, variant: AdComponent.Variant, item: AdComponentState) {
        adView.inventoryCode = variant.invCode
        adView.adSizes = AdVariantPicker.getAdSizes(variant)
        (variant.keywords + item.keywords).forEach { (key, values) ->
            values.forEach { adView.addCustomKeywords(key, it) }
        }
        adView.addCustomKeywords(PAGE_TYPE_KEYWORD, item.pageType)
        val pageType = PageType.entries.firstOrNull { it.name.equals(item.pageType, ignoreCase = true) } ?: PageType.FRONT
        keywordsFactory.create(variant.invCode, pageType, item.metadata).forEach { (key, value) -> adView.addCustomKeywords(key, value) }
    }

    private companion object {
        const val PAGE_TYPE_KEYWORD = "pagetype"
    }
}
