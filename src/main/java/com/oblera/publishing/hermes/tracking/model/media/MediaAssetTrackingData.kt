/*
 * Holds one media asset's identity, playback position, total duration, optional classification
 * fields, tags, custom properties and episode, chapter and playlist details; as a data class, its
 * equality, copy and toString all come from these fields.
 */
package com.oblera.publishing.hermes.tracking.model.media

/**
 * Both durations are TimeDuration, which wraps whole milliseconds; any nullable field may be left
 * unset.
 */
data class MediaAssetTrackingData(

    val id: Long,

    val provider: String,

    val title: String,

    val totalDuration: TimeDuration,

    val position: TimeDuration,

    val assetType: TrackingAssetType?,

    val category: TrackingCategory?,

    val startMode: TrackingStartMode?,

    val streamType: TrackingStreamType?,

    val accessRestrictions: TrackingVideoAccessRestriction?,

    val isMuted: Boolean,

    val tags: List<String>,

    val customProperties: Map<String, Any>,

    val previousAssetId: String?,

    val originAssetId: String?,

    val trackingAdSequence: TrackingAdSequence?,

    val seasonNumber: Int?,

    val episodeNumber: Int?,

    val volume: Int?,

    val aspectRatio: Float?,

    val chaptersCount: Int?,

    val chapterPosition: Double?,

    val playlistId: String?
)
