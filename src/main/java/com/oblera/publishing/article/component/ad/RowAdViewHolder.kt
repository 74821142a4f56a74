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
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

/** Holder of a companion banner slot. */
typealias CompanionAdViewHolder = RowAdViewHolder

/** Holder of an edge-to-edge banner slot. */
typealias EdgeToEdgeViewHolder = RowAdViewHolder

/** Holder of a panorama banner slot. */
typealias PanoramaAdViewHolder = RowAdViewHolder

/**
 * Holder of a banner slot that fills its row (companion, edge-to-edge and panorama slots);
 * hiding it collapses the whole row. The callers hand in infoProvider, which it does not read.
 */
class RowAdViewHolder(
    view: View,
    lifecycle: Lifecycle,
    adConfigurationProvider: AdConfigurationProvider,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
    @Suppress("UNUSED_PARAMETER") infoProvider: HermesInfoProvider,
    creativeAdMode: CreativeAdMode,
    adViewCacheContainer: AdViewCacheContainer,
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
