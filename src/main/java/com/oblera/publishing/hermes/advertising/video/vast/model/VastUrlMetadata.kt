package com.oblera.publishing.hermes.advertising.video.vast.model

/** What a VAST request is built from: the video, the slot's inventory code and sections, the ad and page type and how playback starts. */
data class VastUrlMetadata(
    val duration: Long,
    val inventoryCode: String,
    val sections: List<String>,
    val prerollTemplate: String?,
    val adType: AdType,
    val vastPageType: VastPageType,
    val startMode: StartMode,
    val isShowAds: Boolean,
    val isSponsorRoll: Boolean,
    val aspectRatio: Float?,
)
