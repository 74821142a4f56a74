package com.oblera.publishing.hermes.advertising.model

/**
 * The brand's AppNexus (Xandr) account: its app id, publisher and video ad placements, and the
 * tokens that stand for the device type in an inventory code; the video ad placement of each ad type,
 * on phones and on tablets (the same placements unless told).
 */
data class AppNexusConfig(
    val appId: Int,
    val publisher: String,
    val preRoll: VideoAdPlacement,
    val midRoll: VideoAdPlacement,
    val isTestMode: Boolean,
    val phoneDeviceToken: String = "phone",
    val tabletToken: String = "tablet",
    val phoneIds: Map<AppNexusAdType, Int> =
        mapOf(AppNexusAdType.PREROLL to preRoll.placementId, AppNexusAdType.MIDROLL to midRoll.placementId),
    val tabletIds: Map<AppNexusAdType, Int> = phoneIds,
)
