/*
 * Checks that TakeoverAdProvider picks a take-over ad out of a page's ads by subtype, passes over
 * one that has no variants, and gives null when none qualifies or the list itself is null.
 */
package com.oblera.publishing.hermes.core.newsfeed.takeover

import com.oblera.publishing.iris.model.AdVariant
import com.oblera.publishing.iris.model.article.components.AdObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TakeoverAdProviderTest {
    /**
     * Builds an ad with one 320×250 variant per inventory code; with no codes the ad's variant
     * list is empty.
     */
    private fun ad(subtype: String, vararg invCodes: String) =
        AdObject(variants = invCodes.map { AdVariant(alias = null, invCode = it, probableWidth = 320, probableHeight = 250, minDisplayWidth = 0) }, subtype = subtype)

    @Test
    fun `the take-over is the first take-over ad with a variant`() {
        val ads = listOf(ad("sponsorstripe", "s1"), ad("takeover"), ad("takeover", "t1", "t2"))
        // The first takeover has no variant, so the result is the next one's first code, t1, not
        // t2.
        assertEquals(TakeoverAd("t1"), TakeoverAdProvider().execute(ads))
    }

    @Test
    fun `no take-over ad, or no ads at all, gives none`() {
        assertNull(TakeoverAdProvider().execute(listOf(ad("sponsorstripe", "s1"))))
        assertNull(TakeoverAdProvider().execute(null))
    }
}
