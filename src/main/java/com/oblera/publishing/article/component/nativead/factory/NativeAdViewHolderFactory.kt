package com.oblera.publishing.article.component.nativead.factory

import android.view.View

import androidx.annotation.CheckResult
import androidx.annotation.LayoutRes

import com.appnexus.opensdk.NativeAdResponse
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.nativead.NativeAdViewHolder
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode

/**
 * Maps a creative mode to native ad layouts and view holders. For a given mode, the layout id
 * returned by getLayoutResId should be accepted by viewTypeForNativeAd.
 */
interface NativeAdViewHolderFactory {

    /**
     * @return Layout resource id for native ad
     */
    @LayoutRes
    @CheckResult
    fun getLayoutResId(
        creativeAdMode: CreativeAdMode,
        nativeAdResponse: NativeAdResponse
    ): Int

    /**
     * @param creativeAdMode [CreativeAdMode] Creative style for NativeAd
     * @return True if this factory can handle the ad view type.
     */
    @CheckResult
    fun viewTypeForNativeAd(
        creativeAdMode: CreativeAdMode,
        viewType: Int
    ): Boolean

    /**
     * @param creativeAdMode [CreativeAdMode] Creative style for NativeAd
     * @param view View the ad is shown in
     * @return ViewHolder for NativeAd
     */
    fun createNativeViewHolder(
        creativeAdMode: CreativeAdMode,
        view: View,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests
    ): NativeAdViewHolder
}
