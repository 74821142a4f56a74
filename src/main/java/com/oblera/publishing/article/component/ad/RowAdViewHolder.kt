package com.oblera.publishing.article.component.ad

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode

/**
 * Holder of a banner slot that fills its row; hiding it collapses the whole row.
 */
abstract class RowAdViewHolder(
    view: View,
    lifecycle: Lifecycle,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
    creativeAdMode: CreativeAdMode,
    adViewCacheContainer: AdViewCacheContainer,
    adConfigurationProvider: AdConfigurationProvider,
) : AdComponentViewHolder(
    view,
    lifecycle,
    cogwheelClickListener,
    adHidingRequests,
    creativeAdMode,
    adViewCacheContainer,
    adConfigurationProvider
) {
    override val cogwheel: View = view.findViewById(R.id.cogwheel)
    override val bannerAdContainer: ViewGroup = view.findViewById(R.id.bannerAdContainer)
    override val bannerSizeContainer: View = view.findViewById(R.id.bannerSizeContainer)

    override fun hideAd() {
        itemView.visibility = View.GONE
    }
}
