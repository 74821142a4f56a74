package com.oblera.publishing.hermes.spotlight.model

import androidx.annotation.ColorRes
import com.oblera.publishing.hermes.tracking.model.SpotlightTrackingData

/** A spotlight's texts and looks: its bubble's colour and corner [radius] in dp, its texts' colours and side margin in dp. */
data class SpotlightData(
    val title: String,
    val description: String,
    @ColorRes val backgroundColorRes: Int,
    val radius: Int,
    @ColorRes val titleTextColorRes: Int,
    @ColorRes val descriptionTextColorRes: Int,
    val textDoNotDisplayWidth: Int,
    val analyticsData: SpotlightTrackingData,
) {
    /**
     * The follow button's form: [horizontalSpacingDp] is the texts' side margin; the bubble draws no
     * cut-out around its anchor, so [cutoutCornerRadiusDp] has nothing to round.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        title: String,
        description: String,
        @ColorRes backgroundColorResId: Int,
        roundedCornerRadiusDp: Int,
        cutoutCornerRadiusDp: Int,
        @ColorRes titleColorResId: Int,
        @ColorRes descriptionColorResId: Int,
        horizontalSpacingDp: Int,
        trackingData: SpotlightTrackingData,
    ) : this(
        title, description, backgroundColorResId, roundedCornerRadiusDp, titleColorResId, descriptionColorResId,
        horizontalSpacingDp, trackingData,
    )
}
