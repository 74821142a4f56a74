package com.oblera.publishing.hermes.advertising.model

/**
 * The brand's AppNexus (Xandr) account: its app id, publisher and video ad placements, and the
 * tokens that stand for the device type in an inventory code.
 */
data class AppNexusConfig(
    val appId: Int,
    val publisher: String,
    val preRoll: VideoAdPlacement,
    val midRoll: VideoAdPlacement,
    val isTestMode: Boolean,
    val phoneDeviceToken: String = "phone",
    val tabletToken: String = "tablet",
)
