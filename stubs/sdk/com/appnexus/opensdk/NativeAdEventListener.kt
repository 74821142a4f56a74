// Stand-in for the Xandr (AppNexus) SDK's listener of native ad events, which no registry serves.
package com.appnexus.opensdk

interface NativeAdEventListener {
    fun onAdWasClicked()

    /** A click whose landing page the app opens itself: [clickUrl], else [clickFallbackUrl]. */
    fun onAdWasClicked(clickUrl: String, clickFallbackUrl: String)

    fun onAdWillLeaveApplication()

    fun onAdImpression()

    fun onAdAboutToExpire()

    fun onAdExpired()
}
