package com.oblera.publishing.hermes.web.common.webswitch

import com.oblera.publishing.hermes.tracking.model.CurrentTrackingData

/** A web page to open in the app's web page: its [url], what it tracks as, and its [theme]. */
data class SwitchToWebData(
    val url: String,
    val currentTrackingData: CurrentTrackingData? = null,
    val theme: String? = null,
)
