package com.oblera.publishing.hermes.playback.tracking

import androidx.media3.common.MediaItem

import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.extensions.accessRestrictions
import com.oblera.publishing.hermes.playback.extensions.assetType
import com.oblera.publishing.hermes.playback.extensions.category
import com.oblera.publishing.hermes.playback.extensions.chapters
import com.oblera.publishing.hermes.playback.extensions.convert
import com.oblera.publishing.hermes.playback.extensions.episodeNumber
import com.oblera.publishing.hermes.playback.extensions.getAssetId
import com.oblera.publishing.hermes.playback.extensions.isTts
import com.oblera.publishing.hermes.playback.extensions.mediaCustomProperties
import com.oblera.publishing.hermes.playback.extensions.mediaTags
import com.oblera.publishing.hermes.playback.extensions.provider
import com.oblera.publishing.hermes.playback.extensions.seasonNumber
import com.oblera.publishing.hermes.playback.extensions.startMode
import com.oblera.publishing.hermes.playback.extensions.streamType
import com.oblera.publishing.hermes.playback.extensions.totalDuration
import com.oblera.publishing.hermes.playback.extensions.url
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.media.MediaAdTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaAssetTrackingData
import com.oblera.publishing.hermes.tracking.model.media.TimeDuration
import com.oblera.publishing.hermes.tracking.model.media.TrackingAdSequence
import com.oblera.publishing.hermes.tracking.model.media.TrackingAssetType

/**
 * Null when the metadata has no asset type. The TTS flag is passed into the conversion.
 */
private fun PlaybackState.getTrackingAssetType(): TrackingAssetType? {
    return mediaItem.getTrackingAssetType()
}

private fun MediaItem.getTrackingAssetType(): TrackingAssetType? {
    return mediaMetadata.assetType()?.convert(mediaMetadata.isTts)
}

internal fun PlaybackState.getCurrentPositionTimeDuration(): TimeDuration =
    TimeDuration.fromDuration(duration.current)

internal fun PlaybackState.currentProgressInSeconds(): Long = getCurrentPositionTimeDuration().asSeconds()

/**
 * Only the tracking ids, ad sequence and playlist id come from the caller. Position, duration,
 * mute, volume and aspect ratio come from the playback state.
 */
internal fun PlaybackState.toMediaAssetTrackingData(
    previousAssetId: String?,
    originAssetId: String?,
    trackingAdSequence: TrackingAdSequence?,
    playlistId: String?,
): MediaAssetTrackingData {
    // Durations are truncated to whole milliseconds, e.g. 1999.9 µs becomes 1 ms.
    return mediaItem.toMediaAssetTrackingData(
        currentPositionMs = duration.current.inWholeMilliseconds,
        playerDuration = duration.total.inWholeMilliseconds,
        isMuted = isMuted,
        volume = volume,
        previousAssetId = previousAssetId,
        originAssetId = originAssetId,
        trackingAdSequence = trackingAdSequence,
        aspectRatio = aspectRatio,
        playlistId = playlistId
    )
}

internal fun MediaItem.toMediaAssetTrackingData(
    currentPositionMs: Long,
    playerDuration: Long,
    isMuted: Boolean,
    volume: Int?,
    previousAssetId: String?,
    originAssetId: String?,
    trackingAdSequence: TrackingAdSequence?,
    aspectRatio: Float?,
    playlistId: String?
): MediaAssetTrackingData {
    // The resolved duration feeds both the reported duration and the chapter position, so the two
    // always agree.
    with(mediaMetadata) {
        // Falls back to the metadata duration while the player reports none
        val resolvedDurationMillis = if (playerDuration > 0L) {
            // Only a strictly positive player value is used. Zero or a negative value falls
            // through to the metadata duration.
            playerDuration
        } else {
            totalDuration()
        }

        // A missing title, tags or custom properties become empty values rather than null. Other
        // optional fields stay null when the metadata lacks them.
        return MediaAssetTrackingData(
            assetId = getAssetId(),
            provider = provider(),
            title = title?.toString().orEmpty(),
            duration = TimeDuration(resolvedDurationMillis),
            currentTime = TimeDuration(currentPositionMs),
            assetType = assetType()?.convert(isTts),
            category = category()?.convert(),
            mediaStartMode = startMode()?.convert(),
            streamType = streamType()?.convert(),
            accessRestrictions = accessRestrictions().convert(),
            isMuted = isMuted,
            tags = mediaTags()?.tags ?: emptyList(),
            customProperties = mediaCustomProperties()?.properties ?: emptyMap(),
            previousAssetId = previousAssetId,
            originAssetId = originAssetId,
            adSequence = trackingAdSequence,
            seasonNumber = seasonNumber(),
            episodeNumber = episodeNumber(),
            currentVolume = volume,
            aspectRatio = aspectRatio,
            chapterCount = chapters().size,
            chapterPosition = ChapterPositionCalculator.calculateChapterPosition(
                chapters = chapters(),
                currentPositionMs = currentPositionMs.toInt(),
                playerDuration = resolvedDurationMillis
            ),
            playlistId = playlistId
        )
    }
}

internal fun MediaItem.toMediaAdTrackingData(
    position: TimeDuration,
    duration: TimeDuration,
    currentAdId: String?,
    creativeId: String?,
    adSystem: String?,
    wrapperAdIds: List<String>?,
    wrapperAdSystems: List<String>?,
    trackingAdSequence: TrackingAdSequence?,
    isMuted: Boolean,
    volume: Int?,
    aspectRatio: Float?,
    mediaAdErrorCode: String?
): MediaAdTrackingData {
    with(mediaMetadata) {
        // Every ad built here is tagged as a preroll. adTitle carries the media URL and
        // adTitleCustom the media title.
        return MediaAdTrackingData(
            adId = currentAdId,
            adType = MediaEvent.AdType.PREROLL,
            adCreativeId = creativeId,
            adSystem = adSystem,
            wrapperAdIds = wrapperAdIds,
            wrapperAdSystems = wrapperAdSystems,
            adTitle = url(),
            adTitleCustom = title?.toString().orEmpty(),
            adCategory = category()?.convert(),
            assetId = getAssetId(),
            provider = provider(),
            duration = duration,
            currentTime = position,
            mediaStartMode = startMode()?.convert(),
            isMuted = isMuted,
            customProperties = mediaCustomProperties()?.properties ?: emptyMap(),
            adSequence = trackingAdSequence,
            seasonNumber = seasonNumber(),
            episodeNumber = episodeNumber(),
            currentVolume = volume,
            aspectRatio = aspectRatio,
            errorCode = mediaAdErrorCode
        )
    }
}

/**
 * The when has no else branch, so a new TrackingAdEventState fails compilation until it is mapped
 * here. START reports as Play and COMPLETE as Stop.
 */
internal fun TrackingAdEventState.convert(): MediaEvent.AdEventType {
    return when (this) {
        TrackingAdEventState.START -> MediaEvent.AdEventType.Play
        TrackingAdEventState.FIRST_QUARTILE -> MediaEvent.AdEventType.FirstQuartile
        TrackingAdEventState.MID_POINT -> MediaEvent.AdEventType.MidPoint
        TrackingAdEventState.THIRD_QUARTILE -> MediaEvent.AdEventType.ThirdQuartile
        TrackingAdEventState.COMPLETE -> MediaEvent.AdEventType.Stop
        TrackingAdEventState.CLICK -> MediaEvent.AdEventType.Click
    }
}
