/*
 * Runs the app and checks the ad slots that the front page feed and a sponsored section ask for.
 * The first test finds the newsfeed fragment by walking every fragment manager with all(). It
 * reads the feed adapter's list for AdComponentState items, then uses banners() to find the banner
 * view bound at that slot's adapter position. It checks the banner's inventory code and keyword
 * pairs. The second test empties the record of sent native ad requests before launching, so that
 * record holds only this launch's requests, then checks the stripe request and the hidden
 * sponsorship layout.
 */
package com.oblera.publishing.hermes.advertising

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdRequest
import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import com.oblera.stubs.contentboard.ContentBoardAdStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The ad slots of the front page's feed, as the app's graph places them and the feed's own adapter binds them. */
class AdRequestKeywordsTest : RunningApp() {

    @Test
    fun `the front page holds its banner placements, whose requests carry the inventory code and the brand's, the code's, the page type's, the consent's and the reader's keywords`() {
        AppRunner.onMainActivity { activity ->
            val feed = activity.supportFragmentManager.all().filterIsInstance<NewsfeedFragment>().first()
            val recycler = feed.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // withIndex comes before filter so each slot keeps its adapter position, which the
            // position check and the view holder lookup below depend on.
            val slots = (recycler.adapter as GenericAdapter).currentList.withIndex().filter { it.value is AdComponentState }
            // The content board's ad service was asked for SA's position and had no ad; the second board's position
            // lies past the stub's short front page.
            assertTrue(server.handler(ContentBoardAdStub::class.java).requests.any { it.path == "/sa/json" })
            // Comparing whole lists also asserts there is exactly one ad slot, and single() fails
            // if that slot has no variant or several.
            assertEquals(listOf("sa_front_board1"), slots.map { (it.value as AdComponentState).variants.single().invCode })
            assertEquals(2, slots.single().index)

            // The view holder is null when position 2 is not laid out, and !! turns that into a
            // failure; banners() searches the row's whole view tree, and single() requires exactly
            // one banner in it.
            val banner = recycler.findViewHolderForAdapterPosition(2)!!.itemView.banners().single()
            assertEquals("sa_front_board1", banner.inventoryCode)
            // Each pair is checked with contains, so other keywords may be present and their order
            // does not matter; the message shows the pair and the full list on failure.
            listOf(
                "aa-sch-publisher" to "no-stavangeraftenblad",
                "aa-sch-country_code" to "no",
                "no-sno-adformat" to "board1",
                "aa-sch-page_type" to "front",
                "aa-sch-cmp_advertising" to "0",
                "aa-sch-schuserhash" to "0",
                "no-sno-abo" to "false",
            ).forEach { assertTrue("$it in ${banner.customKeywords}", banner.customKeywords.contains(it)) }
        }
    }

    @Test
    fun `a sponsored section asks for its sponsor stripe with the stripe's code and the section's keywords, and hides it when no ad fills it`() {
        NativeAdRequest.sent.clear()
        AppRunner.launch("section:sport") { scenario ->
            val request = NativeAdRequest.sent.single { it.inventoryCode == "sa_sport_sponsorstripe" }
            assertEquals(9700, request.memberId)
            listOf(
                "aa-sch-publisher" to "no-stavangeraftenblad",
                "aa-sch-page_type" to "front",
                "no-sno-news-section" to "aftenbladet_sport",
            ).forEach { assertTrue("$it in ${request.customKeywords}", request.customKeywords.contains(it)) }
            scenario.onActivity { activity ->
                val feed = activity.supportFragmentManager.all().filterIsInstance<NewsfeedFragment>().single { it.isResumed }
                assertEquals(android.view.View.GONE, feed.requireView().findViewById<android.view.View>(R.id.sponsorshipLayout).visibility)
            }
        }
    }

    /**
     * Depth first: each fragment comes before its own nested fragments, and a fragment without
     * children adds only itself.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * A view that is both a BannerAdView and a ViewGroup adds itself and any banners inside it;
     * views that are not groups end the recursion.
     */
    private fun android.view.View.banners(): List<BannerAdView> =
        (if (this is BannerAdView) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).banners() } } ?: emptyList())
}
