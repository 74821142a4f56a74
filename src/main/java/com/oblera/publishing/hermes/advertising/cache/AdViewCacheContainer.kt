/*
 * Holds ad views by id so they can be reused, and ties the banner views among them to an Android
 * Lifecycle. Banner and native views share one map, but only entries that are BannerAdView get
 * their listener cleared and are destroyed, resumed or paused. The container registers itself as
 * an observer when it is built, so lifecycle resume and pause go to attached banners and destroy
 * empties the map.
 */
package com.oblera.publishing.hermes.advertising.cache

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.appnexus.opensdk.BannerAdView

class AdViewCacheContainer(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val adViewMap = mutableMapOf<String, View>()

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Gives null both for an unknown id and for an id that holds a native, non-banner view.
     */
    fun getBannerAdView(id: String): BannerAdView? = adViewMap[id] as? BannerAdView

    /**
     * True for any stored id, native views included.
     */
    fun containsBannerAdView(id: String) = adViewMap.containsKey(id)

    fun setBannerAdView(id: String, view: BannerAdView) {
        adViewMap[id] = view
    }

    /**
     * For a native view the entry is only dropped from the map; the view itself is not destroyed.
     */
    fun removeBannerAdView(id: String) {
        val bannerAdView = adViewMap[id] as? BannerAdView
        bannerAdView?.let { adView ->
            adView.adListener = null
            adView.activityOnDestroy()
            adView.destroy()
        }
        adViewMap.remove(id)
    }

    fun getNativeAdView(id: String): View? = adViewMap[id]

    fun setNativeAdView(id: String, view: View) {
        adViewMap[id] = view
    }

    fun clear() {
        adViewMap.values.filterIsInstance(BannerAdView::class.java)
            .forEach { ad ->
                ad.adListener = null
                ad.activityOnDestroy()
                ad.destroy()
            }
        adViewMap.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Banners that are cached but detached from the window are skipped.
        adViewMap.values.filterIsInstance(BannerAdView::class.java)
            .forEach { ad -> if (ad.isAttachedToWindow) ad.activityOnResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adViewMap.values.filterIsInstance(BannerAdView::class.java)
            .forEach { ad -> if (ad.isAttachedToWindow) ad.activityOnPause() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clear()
    }
}
