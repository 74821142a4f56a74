/*
 * Checks how SponsoredAdFactory.create builds a SponsoredAd from the page item stored under
 * SPONSOR_STRIPE. It takes the first variant's id and targets it with the sections and tags from
 * the page's AppNexus parameters. It gives null when the page has no stripe or the stripe has no
 * variants.
 */
package com.oblera.publishing.hermes.core.ads.sponsorship

import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.iris.model.AdVariant
import com.oblera.publishing.iris.model.article.AppNexusAdParams
import com.oblera.publishing.iris.model.article.Links
import com.oblera.publishing.iris.model.article.components.AdObject
import com.oblera.publishing.iris.model.page.Page
import com.oblera.publishing.iris.model.page.PageClientProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SponsoredAdFactoryTest {
    /**
     * Every page built here has AppNexus parameters "news:sport" and "football"; the expected
     * SponsoredAd shows the first split at the colon into the sections news and sport, and the
     * second as the one tag football.
     */
    private fun page(items: Map<String, Any?>) = Page(
        id = "front",
        access = null,
        items = items,
        clientProperties = PageClientProperties(appNexusAdParams = AppNexusAdParams("news:sport", "football", null, "front")),
        links = LINKS,
        layout = null,
        headerContent = null,
    )

    @Test
    fun `the sponsor stripe's first variant is targeted with the page's sections and tags`() {
        // Only the first variant counts: stripe-1 is expected even though stripe-2 follows with
        // other sizes.
        val stripe = AdObject(variants = listOf(AdVariant(null, "stripe-1", 320, 50, 0), AdVariant(null, "stripe-2", 980, 50, 980)))
        assertEquals(
            SponsoredAd("stripe-1", listOf("news", "sport"), listOf("football")),
            SponsoredAdFactory.create(page(mapOf(SponsoredAdFactory.SPONSOR_STRIPE to stripe))),
        )
    }

    @Test
    fun `a page without a stripe, or with a stripe without variants, has no sponsor`() {
        assertNull(SponsoredAdFactory.create(page(emptyMap())))
        assertNull(SponsoredAdFactory.create(page(mapOf(SponsoredAdFactory.SPONSOR_STRIPE to AdObject()))))
    }

    private companion object {
        val LINKS = Links(shareUrl = "https://x.no/s", canonicalUrl = "https://x.no/c", permalink = "https://x.no/p")
    }
}
