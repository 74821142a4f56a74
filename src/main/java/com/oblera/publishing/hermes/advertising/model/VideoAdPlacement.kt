package com.oblera.publishing.hermes.advertising.model

/** A video ad slot of the ad server. */
data class VideoAdPlacement(val placementId: Int)
