/*
 * Shows a banner ad in a list row and keeps it across rebinds. bind listens for hiding requests
 * for the item's id, then, unless no variant fits or the item is already Hidden, takes the item's
 * banner from the cache or builds one, moves it into bannerAdContainer and loads it while the item
 * is still Loading. The item's currentState is shared by bind, the ad listener and the hiding
 * subscription.
 */
package com.oblera.publishing.article.component.ad

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.ResultCode
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Base holder of a banner slot: it requests the banner of the variant that fits the screen, keeps
 * it in [adViewCacheContainer] under the item's id, and hides the slot when the ad fails, no
 * variant fits or the user hides it through the cogwheel.
 */
abstract class AdComponentViewHolder(
    itemView: View,
    private val lifecycle: Lifecycle,
    private val cogwheelClickListener: CogwheelClickListener,
    private val adHidingRequests: AdHidingRequests,
    private val creativeAdMode: CreativeAdMode,
    private val adViewCacheContainer: AdViewCacheContainer,
    private val adConfigurationProvider: AdConfigurationProvider,
) : ComponentViewHolder<AdComponentState>(itemView) {
    abstract val cogwheel: View
    abstract val bannerAdContainer: ViewGroup
    abstract val bannerSizeContainer: View

    private var hidings: Disposable? = null

    abstract fun hideAd()

    override fun bind(item: AdComponentState) {
        val variant = AdVariantPicker.getAdVariant(item.variants)
        // A rebound holder drops its previous item's subscription, so hiding requests for that
        // item no longer hide this row.
        hidings?.dispose()
        hidings = adHidingRequests.hidingRequests
            .filter { it == item.id }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                item.currentState = AdComponentState.AdState.Hidden
                hideAd()
            }
        if (variant == null || item.currentState == AdComponentState.AdState.Hidden) {
            hideAd()
            return
        }
        cogwheel.setOnClickListener { cogwheelClickListener.onCogwheelClick(variant.invCode, item.id) }
        // The cache key is the id's string, so a later bind of the same item finds the banner it
        // already built instead of creating another.
        val key = item.id.toString()
        val adView = adViewCacheContainer.getBannerAdView(key)
            ?: BannerAdView(itemView.context).also { adView ->
                adConfigurationProvider.configureBannerAd(adView, variant, item)
                adViewCacheContainer.setBannerAdView(key, adView)
            }
        adView.adListener = object : AdListener {
            override fun onAdLoaded(adView: AdView) {
                item.currentState = AdComponentState.AdState.AdView(adView)
            }

            override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
                item.currentState = AdComponentState.AdState.Hidden
                // The holder may by now show another item's banner; the row is hidden only if this
                // banner is still the one in it.
                if (adView.parent === bannerAdContainer) {
                    hideAd()
                }
            }
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        // The banner was taken off its former parent just above, since a view can have only one
        // parent; clearing drops any other banner this container still shows.
        bannerAdContainer.removeAllViews()
        bannerAdContainer.addView(adView)
        // Only a slot still Loading starts a request; a slot holding a loaded view keeps it, and
        // nothing loads before the lifecycle reaches CREATED.
        if (item.currentState == AdComponentState.AdState.Loading &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            adView.loadAd()
        }
    }

    /**
     * The banner leaves the container but stays in the cache for the next bind of the same item.
     */
    override fun onViewRecycled() {
        hidings?.dispose()
        bannerAdContainer.removeAllViews()
    }
}
