/*
 * Binds a banner ad item in a list. bind sets the label text for the creative mode and shows the
 * item. It then hands loading to the base AdComponentViewHolder.bind, and finally stretches any
 * ultra-tall AdView child to the list's height. The views are looked up once at construction, and
 * the cogwheel and both containers are supplied to the base class through overrides. hideAd
 * collapses the item.
 */
package com.oblera.publishing.article.component.ad

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.appnexus.opensdk.AdView
import com.oblera.publishing.article.R
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.cache.AdViewCacheContainer
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.extensions.isUltraTall
import com.oblera.publishing.hermes.advertising.extensions.resize
import com.oblera.publishing.hermes.advertising.nativeads.CreativeAdMode
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider

class BannerAdViewHolder(
    itemView: View,
    lifecycle: Lifecycle,
    adConfigurationProvider: AdConfigurationProvider,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
    private val creativeAdMode: CreativeAdMode,
    adViewCacheContainer: AdViewCacheContainer,
    private val infoProvider: HermesInfoProvider
) : AdComponentViewHolder(
    itemView,
    lifecycle,
    cogwheelClickListener,
    adHidingRequests,
    creativeAdMode,
    adViewCacheContainer,
    adConfigurationProvider
) {
    /**
     * Public so AdRenderer can apply the article label style right after it constructs the holder.
     */
    val adLabel: TextView = itemView.findViewById(R.id.adLabel)
    private val webItemView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.webItemView)
    override val cogwheel: View = itemView.findViewById(R.id.cogwheel)
    override val bannerAdContainer: ViewGroup = itemView.findViewById(R.id.bannerAdContainer)
    override val bannerSizeContainer: View = itemView.findViewById(R.id.bannerSizeContainer)

    override fun bind(item: AdComponentState, recyclerView: RecyclerView) {
        // NEWSFEED, COLLECTION and MEGA share the newsfeed label; only ARTICLE uses the article
        // label.
        val labelText = when (creativeAdMode) {
            CreativeAdMode.NEWSFEED -> itemView.context.getString(R.string.ad_label_newsfeed)
            CreativeAdMode.COLLECTION -> itemView.context.getString(R.string.ad_label_newsfeed)
            CreativeAdMode.ARTICLE -> itemView.context.getString(R.string.ad_label_article)
            CreativeAdMode.MEGA -> itemView.context.getString(R.string.ad_label_newsfeed)
        }
        adLabel.text = labelText
        // Shows the item again in case hideAd collapsed this holder during an earlier bind.
        webItemView.visibility = View.VISIBLE
        // The base bind runs first so that the loop below sees the AdView children the container
        // holds after binding.
        super.bind(item)
        for (i in 0 until bannerAdContainer.childCount) {
            val view = bannerAdContainer.getChildAt(i)
            if (view is AdView) {
                // Ultra-tall banners are stretched to the full height of the list
                if (view.isUltraTall()) {
                    // For example, in a list 1800 px tall, the size container becomes match-parent
                    // wide by 1800 high, and the ad is resized to the screen width by 1800. A list
                    // not yet laid out has height 0.
                    val recyclerViewHeight = recyclerView.height
                    val layoutParams = bannerSizeContainer.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = recyclerViewHeight
                    bannerSizeContainer.layoutParams = layoutParams
                    view.resize(infoProvider.screenSize.width, recyclerViewHeight)
                }
            }
        }
    }

    override fun hideAd() {
        // GONE collapses the whole item, label included, so it takes no space in the list.
        webItemView.visibility = View.GONE
    }
}
