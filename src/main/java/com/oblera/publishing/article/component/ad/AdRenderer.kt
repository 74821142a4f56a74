/*
 * Turns article ad components into RecyclerView view holders, and the view type is the only link
 * between the two adapter callbacks. getItemViewType encodes each ad state as a number. Native ads
 * get a hash of the auction id; edge-to-edge, panorama, companion and live-blog ads get a layout
 * resource id; other banners get the adapter position. onCreateViewHolder decodes that number: it
 * builds a flex native view when a native item in the list matches the hash, and otherwise
 * inflates a layout and picks a holder in onViewTypeLayoutInflated. theme must run before any
 * banner holder is created.
 */
package com.oblera.publishing.article.component.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.NativeAdSDK
import com.oblera.native_ads.FlexAdPlacement
import com.oblera.native_ads.FlexNativeAdFactory
import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.BaseLayoutRenderer
import com.oblera.publishing.article.component.ComponentViewHolder
import com.oblera.publishing.article.component.EmptyViewHolder
import com.oblera.publishing.article.component.nativead.FlexNativeAdViewHolder
import com.oblera.publishing.article.component.nativead.NativeAdEventListenerAdapter
import com.oblera.publishing.article.theme.ArticleTheme
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.typography.Typography
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider
import com.oblera.publishing.hermes.ui.common.extensions.layoutInflater

class AdRenderer(
    private val lifecycle: Lifecycle,
    private val cogwheelClickListener: CogwheelClickListener,
    private val adHidingRequests: AdHidingRequests,
    private val adViewCacheContainer: AdViewCacheContainer,
    private val flexNativeAdFactory: FlexNativeAdFactory,
    private val adConfigurationProvider: AdConfigurationProvider,
    private val router: Router,
    private val hermesInfoProvider: HermesInfoProvider
) : BaseLayoutRenderer<AdComponentState>() {

    /**
     * Set only by theme and read when a banner holder is built. Reading it before theme has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var typography: Typography

    override fun theme(articleTheme: ArticleTheme) {
        typography = articleTheme.typography
    }

    /**
     * Picks the holder class from a layout-id view type, and every holder is built in ARTICLE
     * mode. Any value not listed gets a BannerAdViewHolder, including the live-blog layout id and
     * position-based types.
     */
    override fun onViewTypeLayoutInflated(
        inflatedView: View,
        viewType: Int
    ): ComponentViewHolder<AdComponentState> {
        return when (viewType) {
            R.layout.component_ad_companion -> CompanionAdViewHolder(
                inflatedView,
                lifecycle,
                adConfigurationProvider,
                cogwheelClickListener,
                adHidingRequests,
                hermesInfoProvider,
                CreativeAdMode.ARTICLE,
                adViewCacheContainer,
            )
            R.layout.component_ad_edge_to_edge -> EdgeToEdgeViewHolder(
                inflatedView,
                lifecycle,
                adConfigurationProvider,
                cogwheelClickListener,
                adHidingRequests,
                hermesInfoProvider,
                CreativeAdMode.ARTICLE,
                adViewCacheContainer
            )
            R.layout.component_ad_panorama -> PanoramaAdViewHolder(
                inflatedView,
                lifecycle,
                adConfigurationProvider,
                cogwheelClickListener,
                adHidingRequests,
                hermesInfoProvider,
                CreativeAdMode.ARTICLE,
                adViewCacheContainer
            )
            else -> BannerAdViewHolder(
                inflatedView,
                lifecycle,
                adConfigurationProvider,
                cogwheelClickListener,
                adHidingRequests,
                CreativeAdMode.ARTICLE,
                adViewCacheContainer,
                hermesInfoProvider
            ).apply {
                // Only banner holders have their ad label restyled, using the article ad label
                // text style.
                typography.applyTextStyle(adLabel, "ARTICLE_AD_LABEL")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
        items: List<Item>
    ): RecyclerView.ViewHolder {
        // A view type counts as native only if some native item in the list has that auction-id
        // hash. When the factory returns no view, an EmptyViewHolder is used so the adapter still
        // receives a holder.
        return if (getNativeAdForViewTypeOrNull(items, viewType) != null) {
            createFlexNativeAdView(
                getNativeAdForViewTypeOrNull(items, viewType)!!,
                parent.context
            )?.let {
                FlexNativeAdViewHolder(it, adHidingRequests)
            } ?: EmptyViewHolder(parent.context)
        } else {
            // The four special layout ids are inflated as given. Any other value, such as a
            // position, inflates the plain banner layout.
            val layout = when (viewType) {
                R.layout.component_ad_companion,
                R.layout.component_live_ad,
                R.layout.component_ad_edge_to_edge,
                R.layout.component_ad_panorama -> viewType
                else -> R.layout.component_ad
            }
            val itemView = parent.layoutInflater().inflate(layout, parent, false)
            onViewTypeLayoutInflated(itemView, viewType)
        }
    }

    /**
     * Branch order sets precedence: a native, edge-to-edge or panorama state wins over a
     * "companion" subtype, and that subtype wins over the live-blog flag. For example, a Native
     * state with auction id "abc" yields "abc".hashCode(), which onCreateViewHolder later searches
     * for.
     */
    override fun getItemViewType(componentState: AdComponentState, position: Int): Int {
        val currentState = componentState.currentState

        return when {
            currentState is AdComponentState.AdState.Native -> {
                return currentState.nativeResponse.adResponseInfo.auctionId.hashCode()
            }
            currentState is AdComponentState.AdState.EdgeToEdge ->
                return R.layout.component_ad_edge_to_edge
            currentState is AdComponentState.AdState.Panorama ->
                return R.layout.component_ad_panorama
            componentState.subtype == "companion" -> {
                return R.layout.component_ad_companion
            }
            componentState.isInNativeLiveBlog -> R.layout.component_live_ad
            else -> position
        }
    }

    /**
     * The item's state must be Native, or the cast below throws. In onCreateViewHolder,
     * getNativeAdForViewTypeOrNull ensures this.
     */
    private fun createFlexNativeAdView(item: AdComponentState, context: Context): View? {
        val currentState = item.currentState
        val nativeResponse = (currentState as AdComponentState.AdState.Native).nativeResponse
        val flexNativeAdView =
            flexNativeAdFactory.create(nativeResponse, FlexAdPlacement.Article) { _, tapAction, _ ->
                val uri = tapAction.uri
                // Taps on "adconfiguration:" links open the ad settings (cogwheel) for this ad
                if (uri != null && uri.startsWith("adconfiguration:")) {
                    // Everything after the first colon becomes the item id. For example,
                    // "adconfiguration:42" passes "42" together with the component id.
                    val itemId = uri.substringAfter(":")
                    cogwheelClickListener.onCogwheelClick(itemId, item.id)
                }
            }

        return flexNativeAdView?.apply {
            // Keeps the view's existing top margin. Left and right get the component horizontal
            // margin, and bottom gets the ad bottom margin.
            val marginParams = ViewGroup.MarginLayoutParams(this.layoutParams)
            val leftMargin = context.resources.getDimension(R.dimen.component_horizontal_margin).toInt()
            val rightMargin = context.resources.getDimension(R.dimen.component_horizontal_margin).toInt()
            val bottomMargin = context.resources.getDimension(R.dimen.component_ad_margin_bottom).toInt()
            marginParams.setMargins(leftMargin, marginParams.topMargin, rightMargin, bottomMargin)
            this.layoutParams = marginParams
            // Registers tracking on the final, margin-adjusted view, and its events are handled
            // through a listener built with the context and router.
            NativeAdSDK.registerTracking(nativeResponse, this, NativeAdEventListenerAdapter(context, router))
        }
    }

    /**
     * Looks only at AdComponentState items and returns the first match. A null response, info or
     * auction id gives a null hash, which never equals the view type.
     */
    private fun getNativeAdForViewTypeOrNull(items: List<Item>, viewType: Int): AdComponentState? {
        return items
            .filterIsInstance<AdComponentState>()
            .firstOrNull { adComponentState ->
                val currentState = adComponentState.currentState
                currentState is AdComponentState.AdState.Native &&
                        currentState.nativeResponse?.adResponseInfo?.auctionId?.hashCode() == viewType
            }
    }
}
