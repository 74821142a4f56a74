/*
 * Groups the video asset, ad type, page type and start mode as one value.
 */
package com.oblera.publishing.hermes.core.ads.model

import com.oblera.publishing.iris.model.video.VideoAsset

public data class VastUrlMetadata(
    val videoAsset: VideoAsset,
    val adType: AdType,
    val pageType: PageType,
    val startMode: StartMode
)
