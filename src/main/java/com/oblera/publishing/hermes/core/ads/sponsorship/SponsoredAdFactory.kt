package com.oblera.publishing.hermes.core.ads.sponsorship

import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.iris.model.article.components.AdObject
import com.oblera.publishing.iris.model.page.Page

/**
 * Reads a page's sponsor stripe: the ad item under [SPONSOR_STRIPE], targeted with the page's ad
 * sections and tags.
 */
object SponsoredAdFactory {
    const val SPONSOR_STRIPE = "sponsorstripe"

    /** Null when the page has no sponsor stripe or the stripe has no ad variant. */
    fun create(page: Page): SponsoredAd? {
        val ad = page.items[SPONSOR_STRIPE] as? AdObject ?: return null
        val invCode = ad.variants.firstOrNull()?.invCode ?: return null
        val params = page.clientProperties?.appNexusAdParams
        return SponsoredAd(invCode, params?.sections?.split(":").orEmpty(), params?.tags?.split(":").orEmpty())
    }
}
