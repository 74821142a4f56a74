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
)
