package com.oblera.publishing.hermes.pulse.model.data.media

import com.oblera.publishing.hermes.tracking.model.media.TrackingAdSequence

enum class PulseMediaPlaySource(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
}

/**
 * The ad being played within its sequence: position counts from 1 up to count.
 */
data class PulseTrackingAdSequence(val position: Int, val count: Int)

fun TrackingAdSequence.toPulseTrackingAdSequence() = PulseTrackingAdSequence(position, count)

/**
 * An ad played before or within a media asset; times are in seconds.
 */
data class PulseAdMediaObject(
    val id: String,
    val adType: String,
    val title: String,
    val category: String?,
    val mediaId: Long,
    val provider: String,
    val duration: Int,
    val position: Int,
    val isAutoPlay: Boolean?,
    val isMuted: Boolean,
    val customProperties: Map<String, Any?>,
    val trackingMediaAdSequence: PulseTrackingAdSequence?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val volume: Int?,
    val aspectRatio: Float?,
    val errorCode: String?,
)
