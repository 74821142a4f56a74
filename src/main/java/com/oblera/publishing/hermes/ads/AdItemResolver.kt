/*
 * Maps ad component states to RecyclerView view types and builds the view holder for each type.
 * getItemViewTypeSafe encodes the choice in a single number: a layout id for panorama,
 * edge-to-edge and companion ads, the hash of the auction id for native ads, and the adapter
 * position otherwise. onCreateViewHolder gets only that number back. It first looks for a native
 * item whose auction hash matches, and otherwise inflates a layout and passes it to
 * onViewTypeLayoutInflated. The two methods must be changed together, because any type one returns
 * has to be recognised by the other.
 */
package com.oblera.publishing.hermes.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.NativeAdSDK
import com.oblera.native_ads.FlexAdPlacement
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.adapter.BaseItemResolver
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.EmptyViewHolder
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.BannerAdViewHolder
import com.oblera.publishing.article.component.ad.CompanionAdViewHolder
import com.oblera.publishing.article.component.ad.EdgeToEdgeViewHolder
import com.oblera.publishing.article.component.ad.PanoramaAdViewHolder
import com.oblera.publishing.article.component.nativead.FlexNativeAdViewHolder
import com.oblera.publishing.article.component.nativead.NativeAdEventListenerAdapter
import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater
import com.oblera.publishing.hermes.ui.common.fragment.CurrentNativeFrontpageFragment

/**
 * A null currentNativeFrontpageFragment is allowed; every holder is then created in COLLECTION
 * mode.
 */
internal class AdItemResolver(
    private val lifecycle: Lifecycle,
    private val typography: Typography,
    private val cogwheelClickListener: CogwheelClickListener,
    private val adHidingRequests: AdHidingRequests,
    private val infoProvider: HermesInfoProvider,
    private val adViewCacheContainer: AdViewCacheContainer,
    private val flexNativeAdFactory: FlexNativeAdFactory,
    private val adConfigurationProvider: AdConfigurationProvider,
    private val router: Router,
    private val currentNativeFrontpageFragment: CurrentNativeFrontpageFragment?
) : BaseItemResolver<AdComponentState>(AdComponentState::class) {

    override fun getItemViewTypeSafe(item: AdComponentState, position: Int): Int {
        // Native ads get a view type from their auction id hash, so onCreateViewHolder can find
        // the same item again by recomputing that hash over the item list.
        return when (val currentState = item.currentState) {
            is AdComponentState.AdState.Native -> {
                // Native ads use the hash of their auction id as view type
                currentState.nativeResponse.adResponseInfo.auctionId.hashCode()
            }
            is AdComponentState.AdState.EdgeToEdge -> {
                R.layout.component_ad_edge_to_edge
            }
            is AdComponentState.AdState.Panorama -> {
                R.layout.component_ad_panorama
            }
            is AdComponentState.AdState.AdView -> {
                // The subtype is only consulted for AdView states. Any subtype other than
                // "companion" falls back to the position, so each such banner gets its own view
                // type; for example, a banner at position 3 has type 3.
                when (item.subtype) {
                    "companion" -> {
                        R.layout.component_ad_companion
                    }
                    else -> {
                        position
                    }
                }
            }
            else -> {
                position
            }
        }
    }

    override fun onViewTypeLayoutInflated(inflatedView: View, viewType: Int): RecyclerView.ViewHolder {
        // If the fragment reports isFrontpage() as true, holders use NEWSFEED. A false result, or
        // a missing fragment, gives COLLECTION.
        val creativeAdMode = when (currentNativeFrontpageFragment?.isFrontpage()) {
            true -> CreativeAdMode.NEWSFEED
            else -> CreativeAdMode.COLLECTION
        }
        // Any type that is not one of the three known layout ids reaches the banner branch. That
        // covers position-based types and also native hashes whose item was no longer found in the
        // list.
        return when (viewType) {
            R.layout.component_ad_panorama -> {
                PanoramaAdViewHolder(
                    view = inflatedView,
                    lifecycle = lifecycle,
                    adConfigurationProvider = adConfigurationProvider,
                    cogwheelClickListener = cogwheelClickListener,
                    adHidingRequests = adHidingRequests,
                    infoProvider = infoProvider,
                    creativeAdMode = creativeAdMode,
                    adViewCacheContainer = adViewCacheContainer,
                )
            }
            R.layout.component_ad_edge_to_edge -> {
                EdgeToEdgeViewHolder(
                    view = inflatedView,
                    lifecycle = lifecycle,
                    adConfigurationProvider = adConfigurationProvider,
                    cogwheelClickListener = cogwheelClickListener,
                    adHidingRequests = adHidingRequests,
                    infoProvider = infoProvider,
                    creativeAdMode = creativeAdMode,
                    adViewCacheContainer = adViewCacheContainer,
                )
            }
            R.layout.component_ad_companion -> {
                CompanionAdViewHolder(
                    view = inflatedView,
                    lifecycle = lifecycle,
                    adConfigurationProvider = adConfigurationProvider,
                    cogwheelClickListener = cogwheelClickListener,
                    adHidingRequests = adHidingRequests,
                    creativeAdMode = creativeAdMode,
                    adViewCacheContainer = adViewCacheContainer,
                    infoProvider = infoProvider,
                )
            }
            else -> {
                BannerAdViewHolder(
                    itemView = inflatedView,
                    lifecycle = lifecycle,
                    adConfigurationProvider = adConfigurationProvider,
                    cogwheelClickListener = cogwheelClickListener,
                    adHidingRequests = adHidingRequests,
                    creativeAdMode = creativeAdMode,
                    adViewCacheContainer = adViewCacheContainer,
                    infoProvider = infoProvider,
                ).apply {
                    // Only banner holders get their ad label styled here, using ARTICLE_AD_LABEL
                    // from the shared typography.
                    typography.applyTextStyle(adLabel, TextStyleName.ARTICLE_AD_LABEL)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {
        // Returns the first native item whose auction id hash equals viewType. If two native items
        // share an auction id, they share a view type, and the earlier one in the list is used. A
        // null anywhere in the safe-call chain compares unequal, so that item is skipped.
        fun getNativeAdForViewTypeOrNull(): AdComponentState? {
            return items
                .filterIsInstance<AdComponentState>()
                .find {
                    when (val state = it.currentState) {
                        is AdComponentState.AdState.Native -> {
                            state.nativeResponse?.adResponseInfo
                                ?.auctionId?.hashCode() == viewType
                        }
                        else -> {
                            false
                        }
                    }
                }
        }

        // The cast assumes the item came from getNativeAdForViewTypeOrNull, which only returns
        // Native states.
        fun createFlexNativeAdView(context: Context, item: AdComponentState): View? {
            val state = item.currentState as AdComponentState.AdState.Native
            val flexNativeAdView = flexNativeAdFactory.create(
                state.nativeResponse,
                adPlacement = FlexAdPlacement.Collection,
                flexItemClicked = { _, tapAction, _ ->
                    val uri = tapAction.uri
                    if (uri != null && uri.startsWith("adconfiguration:")) {
                        // Only taps whose URI starts with "adconfiguration:" are handled. For
                        // example, "adconfiguration:unit7" yields "unit7", taken from the text
                        // after the first colon. This path also assumes the item id is an Int.
                        val journalUnitId = uri.substringAfter(":")
                        cogwheelClickListener.onCogwheelClick(journalUnitId, item.id as Int)
                    }
                }
            )
            // Tracking is registered on the created view before it is returned. The listener is
            // built from the parent context and the router.
            NativeAdSDK.registerTracking(
                state.nativeResponse,
                flexNativeAdView,
                NativeAdEventListenerAdapter(context, router)
            )

            return flexNativeAdView
        }

        // A native match always produces a holder: if the factory returns no view, an
        // EmptyViewHolder fills the slot instead.
        return getNativeAdForViewTypeOrNull()
            ?.let {
                val flexNativeAdView = createFlexNativeAdView(parent.context, it)
                flexNativeAdView?.let { FlexNativeAdViewHolder(it, adHidingRequests) }
                    ?: EmptyViewHolder(parent.context)
            }
            ?: run {
                // Only the three known layout ids inflate their own layout. Every other type,
                // including positions, inflates component_ad.
                val resId = when (viewType) {
                    R.layout.component_ad_companion -> viewType
                    R.layout.component_ad_panorama -> R.layout.component_ad_panorama
                    R.layout.component_ad_edge_to_edge -> R.layout.component_ad_edge_to_edge
                    else -> R.layout.component_ad
                }
                val view = parent.layoutInflater().inflate(resId, parent, false)
                // The original viewType is passed on rather than resId. This lets
                // onViewTypeLayoutInflated send position-based types to the banner branch.
                onViewTypeLayoutInflated(view, viewType)
            }
    }
}
