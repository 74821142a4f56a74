package com.oblera.publishing.hermes.advertising

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdRequest
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.ads.AdModelToAdItemMapper
import com.oblera.publishing.hermes.core.newsfeed.AdPlacement
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel
import com.oblera.publishing.hermes.newsfeed.NewsfeedFragment
import com.oblera.publishing.hermes.sa.AppRunner
import com.oblera.publishing.hermes.sa.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** An ad slot of the front page's feed, bound by the feed's own adapter as the app's graph builds it. */
class AdRequestKeywordsTest : RunningApp() {

    @Test
    fun `a front page ad request carries its inventory code and the brand's, the code's, the page type's and the consent's keywords`() {
        AppRunner.onMainActivity { activity ->
            val feed = activity.supportFragmentManager.all().filterIsInstance<NewsfeedFragment>().first()
            val adapter = feed.genericAdapterFactory.createAdapter()
            val placement = PlacementAdModel(adPlacement = AdPlacement(2, "sa_front_board1", "banner", false), requires = emptyList(), fallbackFor = emptyList())
            val slot = AdModelToAdItemMapper().map(placement, null)
            adapter.submitList(listOf(slot))
            AppRunner.settle()
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)

            val banner = holder.itemView.banners().single()
            assertEquals("sa_front_board1", banner.inventoryCode)
            listOf(
                "aa-sch-publisher" to "no-stavangeraftenblad",
                "aa-sch-country_code" to "no",
                "no-sno-adformat" to "board1",
                "aa-sch-page_type" to "front",
                "aa-sch-cmp_advertising" to "0",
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

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun android.view.View.banners(): List<BannerAdView> =
        (if (this is BannerAdView) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).banners() } } ?: emptyList())
}
