// Stand-in for the Xandr (AppNexus) SDK's native ad response, which no registry serves: the texts,
// images and auction details of one native ad.
package com.appnexus.opensdk

interface NativeAdResponse {
    val title: String
    val description: String
    val sponsoredBy: String
    val additionalDescription: String
    val imageUrl: String?
    val iconUrl: String?
    val imageSize: ImageSize?
    val iconSize: ImageSize?
    val creativeId: String
    val adResponseInfo: ResponseInfo

    class ImageSize(val width: Int, val height: Int)

    class ResponseInfo(val auctionId: String, val creativeId: String)
}
