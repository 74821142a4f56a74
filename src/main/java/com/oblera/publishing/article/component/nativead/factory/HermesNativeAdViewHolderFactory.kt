/*
 * Picks native ad layouts and view holders by creative ad mode. NEWSFEED and COLLECTION use the
 * front layouts and FrontNativeAdViewHolder. ARTICLE uses the article layouts and
 * ArticleNativeAdViewHolder. MEGA throws IllegalArgumentException in every method.
 * viewTypeForNativeAd treats layout ids as view types, so the lists below must match the layouts
 * getLayoutResId returns.
 */
package com.oblera.publishing.article.component.nativead.factory

import android.view.View

import com.appnexus.opensdk.NativeAdResponse
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.ad.premiumAd
import com.oblera.publishing.article.component.nativead.NativeAdViewHolder
import com.oblera.publishing.article.component.nativead.view.ArticleNativeAdViewHolder
import com.oblera.publishing.article.component.nativead.view.FrontNativeAdViewHolder
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class HermesNativeAdViewHolderFactory(
    private val typography: Typography,
    private val imageLoader: ImageLoader
) : NativeAdViewHolderFactory {

    /**
     * Holds every layout getLayoutResId can return for ARTICLE. A view type outside this list is
     * not handled for that mode.
     */
    private val articleNativeAdViewTypes = listOf(
        R.layout.component_ad_native_article_default,
        R.layout.component_ad_native_article_premium
    )

    /**
     * Holds the same for NEWSFEED and COLLECTION, which share these front layouts.
     */
    private val frontNativeAdViewTypes = listOf(
        R.layout.component_ad_native_front_default,
        R.layout.component_ad_native_front_premium
    )

    override fun getLayoutResId(
        creativeAdMode: CreativeAdMode,
        nativeAdResponse: NativeAdResponse
    ): Int =
        when (creativeAdMode) {
            CreativeAdMode.NEWSFEED, CreativeAdMode.COLLECTION -> {
                // Example: a COLLECTION ad whose response has premiumAd true gets
                // component_ad_native_front_premium. viewTypeForNativeAd accepts that layout for
                // NEWSFEED or COLLECTION but not for ARTICLE.
                if (nativeAdResponse.premiumAd) {
                    R.layout.component_ad_native_front_premium
                } else {
                    R.layout.component_ad_native_front_default
                }
            }
            CreativeAdMode.ARTICLE -> {
                if (nativeAdResponse.premiumAd) {
                    R.layout.component_ad_native_article_premium
                } else {
                    R.layout.component_ad_native_article_default
                }
            }
            // Callers must not pass MEGA to any method of this factory.
            CreativeAdMode.MEGA -> throw IllegalArgumentException("Cannot create mega ad view holder")
        }

    override fun viewTypeForNativeAd(
        creativeAdMode: CreativeAdMode,
        viewType: Int
    ): Boolean =
        when (creativeAdMode) {
            // A front view type is reported false for ARTICLE, so each mode only claims its own
            // layouts.
            CreativeAdMode.NEWSFEED, CreativeAdMode.COLLECTION -> frontNativeAdViewTypes.contains(viewType)
            CreativeAdMode.ARTICLE -> articleNativeAdViewTypes.contains(viewType)
            CreativeAdMode.MEGA -> throw IllegalArgumentException("Cannot create mega ad view holder")
        }

    /**
     * Both holders receive the same typography and image loader held by this factory. Only the
     * holder class differs by mode.
     */
    override fun createNativeViewHolder(
        creativeAdMode: CreativeAdMode,
        view: View,
        cogwheelClickListener: CogwheelClickListener,
        adHidingRequests: AdHidingRequests
    ): NativeAdViewHolder =
        when (creativeAdMode) {
            CreativeAdMode.NEWSFEED, CreativeAdMode.COLLECTION -> FrontNativeAdViewHolder(
                view,
                typography,
                imageLoader,
                cogwheelClickListener,
                adHidingRequests
            )
            CreativeAdMode.ARTICLE -> ArticleNativeAdViewHolder(
                view,
                typography,
                imageLoader,
                cogwheelClickListener,
                adHidingRequests
            )
            CreativeAdMode.MEGA -> throw IllegalArgumentException("Cannot create mega ad view holder")
        }
}
