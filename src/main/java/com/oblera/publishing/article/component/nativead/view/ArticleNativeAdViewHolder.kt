/*
 * Binds a native ad state onto one of the article ad layouts. The header, title, description,
 * consignor, image and icon views are looked up once, when the holder is built. Each setNativeAd
 * call first applies text styles chosen by the view type, then sets the texts and shows or hides
 * the optional parts. Images are loaded through the injected ImageLoader only when their URL has
 * content. The cogwheel listener and hiding requests go to NativeAdViewHolder.
 */
package com.oblera.publishing.article.component.nativead.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblera.publishing.article.R
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.article.component.ad.AdHidingRequests
import com.oblera.publishing.article.component.ad.CogwheelClickListener
import com.oblera.publishing.article.component.nativead.NativeAdViewHolder
import com.oblera.publishing.article.typography.TextStyleName
import com.oblera.publishing.article.typography.Typography
import com.oblera.publishing.hermes.ui.common.extensions.setVisible
import com.oblera.publishing.hermes.ui.common.image.ImageLoader

class ArticleNativeAdViewHolder(
    itemView: View,
    private val typography: Typography,
    private val imageLoader: ImageLoader,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
) : NativeAdViewHolder(itemView, cogwheelClickListener, adHidingRequests) {
    /**
     * These lookups run once per holder, so every layout bound here must contain all six ids.
     */
    private val context = itemView.context
    private val header: TextView = itemView.findViewById(R.id.header)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val consignor: TextView = itemView.findViewById(R.id.consignor)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val icon: ImageView = itemView.findViewById(R.id.icon)
    /**
     * Every optional view gets its visibility set both ways, so binding a new state leaves nothing
     * from an earlier ad showing.
     */
    override fun setNativeAd(state: AdComponentState.AdState.Native) {
        val ad = state.nativeResponse

        // centralise styling for the ad
        applyAdStyle()

        // When the flag is set, sponsoredBy is formatted into the sponsored string; otherwise the
        // plain header string is used.
        header.text = if (state.showSponsoredHeader) {
            context.getString(R.string.native_ad_header_sponsored, state.sponsoredBy)
        } else {
            context.getString(R.string.native_ad_header)
        }

        // Setting texts
        title.text = state.title
        description.text = state.description

        // The text is still assigned, but a description that is empty or only whitespace hides the
        // view.
        description.setVisible(state.description.isNotBlank())

        // The consignor line uses the same string resource as the sponsored header, so with both
        // flags on the two lines show identical text.
        if (state.showSponsoredConsignor) {
            consignor.setVisible(true)
            consignor.text = context.getString(R.string.native_ad_header_sponsored, state.sponsoredBy)
        } else {
            consignor.setVisible(false)
        }

        // A null, empty or whitespace-only URL hides the image and skips the load.
        if (!ad.imageUrl.isNullOrBlank()) {
            image.setVisible(true)
            imageLoader.load(ad.imageUrl)
                .into(image)
        } else {
            image.setVisible(false)
        }

        if (!ad.iconUrl.isNullOrBlank()) {
            icon.setVisible(true)
            imageLoader.load(ad.iconUrl)
                .into(icon)
        } else {
            icon.setVisible(false)
        }
    }

    /**
     * itemViewType is compared with layout resource ids, so the view type is expected to be the
     * inflated layout. For any other type no style is applied and the views keep their current
     * styling.
     */
    private fun applyAdStyle() {
        if (itemViewType == R.layout.component_ad_native_article_default) {
            typography.applyTextStyle(header, TextStyleName.ARTICLE_NATIVE_AD_DEFAULT_HEADER)
            typography.applyTextStyle(title, TextStyleName.ARTICLE_NATIVE_AD_DEFAULT_TITLE)
            typography.applyTextStyle(description, TextStyleName.ARTICLE_NATIVE_AD_DEFAULT_DESCRIPTION)
            typography.applyTextStyle(consignor, TextStyleName.ARTICLE_NATIVE_AD_DEFAULT_CONSIGNOR)
        } else if (itemViewType == R.layout.component_ad_native_article_premium) {
            typography.applyTextStyle(header, TextStyleName.ARTICLE_NATIVE_AD_PREMIUM_HEADER)
            typography.applyTextStyle(title, TextStyleName.ARTICLE_NATIVE_AD_PREMIUM_TITLE)
            typography.applyTextStyle(description, TextStyleName.ARTICLE_NATIVE_AD_PREMIUM_DESCRIPTION)
            typography.applyTextStyle(consignor, TextStyleName.ARTICLE_NATIVE_AD_PREMIUM_CONSIGNOR)
        }
    }
}
