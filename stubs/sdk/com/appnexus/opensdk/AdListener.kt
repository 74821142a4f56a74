// Stand-in for the Xandr (AppNexus) SDK's banner listener, which no registry serves: the callbacks
// that a listener may take; only the load outcome is required.
package com.appnexus.opensdk

interface AdListener {
    fun onAdLoaded(adView: AdView)

    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)

    fun onAdLoaded(nativeAdResponse: NativeAdResponse) = Unit

    fun onAdExpanded(adView: AdView) = Unit

    fun onAdCollapsed(adView: AdView) = Unit

    fun onAdClicked(adView: AdView) = Unit

    fun onAdClicked(adView: AdView, clickUrl: String) = Unit

    fun onLazyAdLoaded(adView: AdView) = Unit

    fun onAdImpression(adView: AdView) = Unit
}

enum class ResultCode { UNABLE_TO_FILL }
