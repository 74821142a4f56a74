package com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe

import android.content.Context
import com.appnexus.opensdk.NativeAdRequest
import com.appnexus.opensdk.NativeAdRequestListener
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.keywords.factory.KeywordsFactory
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the ad server for a feed's sponsor stripe, a native ad: the stripe's inventory code under the
 * brand's member id, with the app's keywords for that code and the page's sections and tags (a feed
 * counts as the front page, as its banners do).
 */
class SponsorstripeCreator(
    private val context: Context,
    private val appNexusConfig: AppNexusConfig,
    private val adKeywordsFactory: KeywordsFactory,
) {
    /** The stripe's ad; throws [NoAdException] when no ad fills the stripe. */
    suspend fun loadSponsorstripe(inventoryCode: String, metadata: AdPageMetadata): NativeAdResponse =
        suspendCancellableCoroutine { continuation ->
            val request = NativeAdRequest(context, inventoryCode, appNexusConfig.appId)
            adKeywordsFactory.create(inventoryCode, PageType.FRONT, metadata)
                .forEach { (key, value) -> request.addCustomKeywords(key, value) }
            request.listener = object : NativeAdRequestListener {
                override fun onAdLoaded(response: NativeAdResponse) = continuation.resume(response)

                override fun onAdFailed(errorcode: ResultCode) =
                    continuation.resumeWithException(NoAdException(inventoryCode))
            }
            request.loadAd()
        }

    class NoAdException(inventoryCode: String) : Exception("No sponsor stripe for $inventoryCode")
}
