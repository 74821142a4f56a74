package com.oblera.publishing.article.component.ad

import android.view.View
import androidx.lifecycle.Lifecycle
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

/**
 * Holder of an edge-to-edge banner slot; hiding it collapses the whole row.
 */
class EdgeToEdgeViewHolder(
    view: View,
    lifecycle: Lifecycle,
    adConfigurationProvider: AdConfigurationProvider,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
    infoProvider: HermesInfoProvider,
    creativeAdMode: CreativeAdMode,
    adViewCacheContainer: AdViewCacheContainer,
) : RowAdViewHolder(
    view,
    lifecycle,
    cogwheelClickListener,
    adHidingRequests,
    creativeAdMode,
    adViewCacheContainer,
    adConfigurationProvider
)
