package com.oblera.publishing.hermes.advertising.video.pause_ad

import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode

/** Where a video plays, as its ads see it. */
interface VideoContext {
    /** The video screen ("TV site"): its ad [placement] and the video's [properties]. */
    data class TvSite(val placement: String?, val properties: VideoProperties) : VideoContext
}

/** What the ads of a video's screen are told about the video. */
data class VideoProperties(
    val videoId: String,
    val keywords: List<String>,
    val startMode: StartMode,
    val pageSectionNumber: String,
    val isOffline: Boolean,
    val isAFP: Boolean,
    val articleUrl: String?,
)
