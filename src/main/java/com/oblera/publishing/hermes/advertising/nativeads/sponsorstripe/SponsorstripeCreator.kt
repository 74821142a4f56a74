// Stand-in (ads are not rebuilt): the ad server is not called, so no sponsor stripe is ever
// delivered and every request ends in NoAdException, which the screens treat as "no stripe".
package com.oblera.publishing.hermes.advertising.nativeads.sponsorstripe

import com.appnexus.opensdk.NativeAdResponse
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import javax.inject.Inject

open class SponsorstripeCreator @Inject constructor() {
    open suspend fun loadSponsorstripe(inventoryCode: String, metadata: AdPageMetadata): NativeAdResponse =
        throw NoAdException(inventoryCode)

    class NoAdException(inventoryCode: String) : Exception("No sponsor stripe for $inventoryCode")
}
