package com.oblera.publishing.article.component.ad

import com.appnexus.opensdk.NativeAdResponse

/**
 * True only for an exact match with one of these two values; null gives false.
 */
val NativeAdResponse.premiumAd: Boolean
    get() = listOf("content", "brandstudio_native_ad").contains(additionalDescription)
