/*
 * Fills a front-page native ad layout from an AdComponentState.AdState.Native. View references are
 * resolved once at construction. setNativeAd styles the texts according to the item view type,
 * writes the header, title, description and consignor, and toggles the image and icon on whether
 * their URLs are blank. Remote images are fetched through ImageLoader. The cogwheel listener and
 * hiding requests are handed to the NativeAdViewHolder base.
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

class FrontNativeAdViewHolder(
    itemView: View,
    private val typography: Typography,
    private val imageLoader: ImageLoader,
    cogwheelClickListener: CogwheelClickListener,
    adHidingRequests: AdHidingRequests,
) : NativeAdViewHolder(itemView, cogwheelClickListener, adHidingRequests) {
    /**
     * Looked up once for the holder's lifetime, so any layout used with this holder needs every
     * one of these ids.
     */
    private val context = itemView.context
    private val header: TextView = itemView.findViewById(R.id.header)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val consignor: TextView = itemView.findViewById(R.id.consignor)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val icon: ImageView = itemView.findViewById(R.id.icon)

    /**
     * Each branch below sets visibility explicitly, so a second call with a different state fully
     * replaces what the first one showed.
     */
    override fun setNativeAd(state: AdComponentState.AdState.Native) {
        val ad = state.nativeResponse

        // centralise styling for the ad
        applyAdStyle()

        // A sponsored header embeds sponsoredBy in its format string; without the flag, the
        // generic header text is shown.
        header.text = if (state.showSponsoredHeader) {
            context.getString(R.string.native_ad_header_sponsored, state.sponsoredBy)
        } else {
            context.getString(R.string.native_ad_header)
        }

        // Setting texts
        title.text = state.title
        description.text = state.description

        // A blank description, such as "" or "  ", hides the view even though its text was just
        // set.
        description.setVisible(state.description.isNotBlank())

        // This uses the same resource as the sponsored header, so both lines can read the same
        // when both flags are true.
        if (state.showSponsoredConsignor) {
            consignor.setVisible(true)
            consignor.text = context.getString(R.string.native_ad_header_sponsored, state.sponsoredBy)
        } else {
            consignor.setVisible(false)
        }

        if (!ad.imageUrl.isNullOrBlank()) {
            image.setVisible(true)
            imageLoader.load(ad.imageUrl)
                .into(image)
        } else {
            image.setVisible(false)
        }

        // The icon follows the same rule as the image: it is shown and loaded only for a non-blank
        // URL.
        if (!ad.iconUrl.isNullOrBlank()) {
            icon.setVisible(true)
            imageLoader.load(ad.iconUrl)
                .into(icon)
        } else {
            icon.setVisible(false)
        }
    }

    /**
     * The style set is picked by matching itemViewType against the two front layout ids. An
     * unmatched type falls through with no styling applied.
     */
    private fun applyAdStyle() {
        if (itemViewType == R.layout.component_ad_native_front_default) {
            typography.applyTextStyle(header, TextStyleName.FRONT_NATIVE_AD_DEFAULT_HEADER)
            typography.applyTextStyle(title, TextStyleName.FRONT_NATIVE_AD_DEFAULT_TITLE)
            typography.applyTextStyle(description, TextStyleName.FRONT_NATIVE_AD_DEFAULT_DESCRIPTION)
            typography.applyTextStyle(consignor, TextStyleName.FRONT_NATIVE_AD_DEFAULT_CONSIGNOR)
        } else if (itemViewType == R.layout.component_ad_native_front_premium) {
            typography.applyTextStyle(header, TextStyleName.FRONT_NATIVE_AD_PREMIUM_HEADER)
            typography.applyTextStyle(title, TextStyleName.FRONT_NATIVE_AD_PREMIUM_TITLE)
            typography.applyTextStyle(description, TextStyleName.FRONT_NATIVE_AD_PREMIUM_DESCRIPTION)
            typography.applyTextStyle(consignor, TextStyleName.FRONT_NATIVE_AD_PREMIUM_CONSIGNOR)
        }
    }
}
