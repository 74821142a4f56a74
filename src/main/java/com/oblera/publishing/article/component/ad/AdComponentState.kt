package com.oblera.publishing.article.component.ad

import com.appnexus.opensdk.NativeAdResponse
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.core.article.component.AdComponent
import java.util.concurrent.atomic.AtomicInteger

/**
 * True only for an exact match with one of these two values; null gives false.
 */
val NativeAdResponse.premiumAd: Boolean
    get() = listOf("content", "brandstudio_native_ad").contains(additionalDescription)

/**
 * One ad slot in a list: the [variants] it may show, its placement [subtype] (such as "companion"),
 * the [pageType] it stands on, the extra [keywords] of its request, whether it stands in a native
 * live blog and the [metadata] of its page (sections, tags, the video sections before it). [currentState] follows the ad
 * from loading to shown or hidden.
 */
class AdComponentState(
    val variants: List<AdComponent.Variant>,
    val subtype: String,
    val pageType: String,
    val keywords: Map<String, List<String>>,
    val isInNativeLiveBlog: Boolean = false,
    val metadata: AdPageMetadata? = null,
) : ComponentState {
    override val id: Int = nextId.getAndIncrement()

    var currentState: AdState = AdState.Loading

    sealed class AdState {
        object Loading : AdState()
        class AdView(val adView: com.appnexus.opensdk.AdView) : AdState()
        object Panorama : AdState()
        object EdgeToEdge : AdState()
        class Native(val nativeResponse: NativeAdResponse) : AdState() {
            val title: String get() = nativeResponse.title
            val description: String get() = nativeResponse.description
            val sponsoredBy: String get() = nativeResponse.sponsoredBy

            /** The header names the sponsor whenever the ad has one. */
            val showSponsoredHeader: Boolean get() = sponsoredBy.isNotBlank()

            /** Premium ads repeat their sponsor below the text. */
            val showSponsoredConsignor: Boolean get() = nativeResponse.premiumAd && sponsoredBy.isNotBlank()
        }
        object Hidden : AdState()
    }

    private companion object {
        val nextId = AtomicInteger()
    }
}
