package com.oblera.publishing.hermes.advertising.configuration.banner

import com.appnexus.opensdk.BannerAdView

/** The request of one banner: what [configureAd] sets on the view before it loads. */
fun interface AdConfiguration {
    fun configureAd(adView: BannerAdView)
}
