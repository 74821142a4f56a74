/*
 * Caches BannerAdView objects by string id and observes the given lifecycle from construction.
 * Resume and pause are passed on only to attached views. On destroy every cached view is torn down
 * and the cache is emptied.
 */
package com.oblera.publishing.article.component.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.appnexus.opensdk.BannerAdView

class AdViewCacheContainer(lifecycle: Lifecycle) : LifecycleObserver {

    private val adViewMap: MutableMap<String, BannerAdView> = mutableMapOf()

    init {
        lifecycle.addObserver(this)
    }

    fun getBannerAdView(id: String): BannerAdView? {
        return adViewMap[id]
    }

    /**
     * A later call with the same id replaces the stored view.
     */
    fun setBannerAdView(id: String, view: BannerAdView) {
        adViewMap[id] = view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Views that are detached, such as scrolled-off cached ones, are not resumed or paused.
        adViewMap.values.forEach {
            if (it.isAttachedToWindow) {
                it.activityOnResume()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adViewMap.values.forEach {
            if (it.isAttachedToWindow) {
                it.activityOnPause()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        adViewMap.values.forEach {
            // The listener is cleared first so that no callbacks arrive during teardown.
            it.adListener = null
            it.activityOnDestroy()
            it.destroy()
        }
        // Emptying the map stops destroyed views from being returned or destroyed again.
        adViewMap.clear()
    }
}
