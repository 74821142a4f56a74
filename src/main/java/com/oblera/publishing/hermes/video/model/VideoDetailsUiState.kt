/*
 * Holds the data for a video's details view and derives its tracking payload. The toEventData
 * function copies the id, title and sponsor, and substitutes empty strings for a missing tracking
 * URL or category.
 */
package com.oblera.publishing.hermes.video.model

import com.oblera.publishing.hermes.advertising.video.pause_ad.VideoContext
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.playback.blocked.upcoming.UpcomingVideoUiState
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData
import com.oblera.publishing.hermes.tracking.model.VideoEventData

data class VideoDetailsUiState(
    val videoId: Long,
    val category: MediaCategory?,
    val title: String,
    val date: String?,
    val provider: String,
    val blockedState: BlockedMediaState,
    val imageUrl: String?,
    val description: String?,
    val relatedVideos: List<RelatedVideo>,
    val videoContext: VideoContext,
    val sponsorName: String?,
    val videoPlayNextData: VideoPlayNextData?,
    val fromPlayNext: Boolean,
    val videoShareUrl: String?,
    val videoTrackingUrl: String?,
    val aspectRatio: Float,
    val upcomingVideoUiState: UpcomingVideoUiState?,
    val authors: List<AuthorUiState>,
)

/**
 * The category text comes from MediaCategory.buildTitle, and a null category yields an empty
 * string. Blocked state, related videos and other view fields are not tracked.
 */
fun VideoDetailsUiState.toEventData(): VideoEventData =
    VideoEventData(
        videoId = videoId,
        videoTechnicalUrl = videoTrackingUrl.orEmpty(),
        category = category?.let { MediaCategory.buildTitle(it) }.orEmpty(),
        title = title,
        sponsorName = sponsorName,
    )
