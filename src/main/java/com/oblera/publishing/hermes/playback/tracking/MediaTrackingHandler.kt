/*
 * Turns the player's state flow and ad event flow into media tracking events sent through Tracker:
 * loaded, play, watch, pause, complete and ad events. init launches one collector per event kind
 * in the application scope, and each collector narrows the shared playback state flow down to the
 * transitions it reports. The collectors share per-media state: whether the first play was sent,
 * whether the media is stopped, and the watched time. A load resets that state and a complete
 * marks the media stopped. A complete also advances the play-next chain, whose ids go into every
 * asset payload together with the ad sequence and the playlist id.
 */
package com.oblera.publishing.hermes.playback.tracking

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.playback.initialization.PlaybackInitializableElement
import com.oblera.publishing.hermes.coroutines.ApplicationScopeProvider
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaFullscreenStateProvider
import com.oblera.publishing.hermes.playback.PlaybackState
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.device.VolumeChecker
import com.oblera.publishing.hermes.playback.extensions.accessRestrictions
import com.oblera.publishing.hermes.playback.extensions.assetType
import com.oblera.publishing.hermes.playback.extensions.category
import com.oblera.publishing.hermes.playback.extensions.chapters
import com.oblera.publishing.hermes.playback.extensions.convert
import com.oblera.publishing.hermes.playback.extensions.convert as convertAssetType
import com.oblera.publishing.hermes.playback.extensions.episodeNumber
import com.oblera.publishing.hermes.playback.extensions.assetId
import com.oblera.publishing.hermes.playback.extensions.isTts
import com.oblera.publishing.hermes.playback.extensions.mediaCustomProperties
import com.oblera.publishing.hermes.playback.extensions.mediaTags
import com.oblera.publishing.hermes.playback.extensions.provider
import com.oblera.publishing.hermes.playback.extensions.seasonNumber
import com.oblera.publishing.hermes.playback.extensions.startMode
import com.oblera.publishing.hermes.playback.extensions.streamType
import com.oblera.publishing.hermes.playback.extensions.totalDuration
import com.oblera.publishing.hermes.playback.extensions.url
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.media.MediaAdTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaAssetTrackingData
import com.oblera.publishing.hermes.tracking.model.media.MediaPlaySource
import com.oblera.publishing.hermes.tracking.model.media.TimeDuration
import com.oblera.publishing.hermes.tracking.model.media.TrackingAdSequence
import com.oblera.publishing.hermes.tracking.model.media.TrackingAssetType
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private fun PlaybackState.getTrackingAssetType(): TrackingAssetType? {
    return mediaItem.getTrackingAssetType()
}

/**
 * Null when the metadata has no asset type. The isTts flag is passed into the conversion.
 */
private fun MediaItem.getTrackingAssetType(): TrackingAssetType? {
    return mediaMetadata.assetType()?.convert(mediaMetadata.isTts())
}

internal fun PlaybackState.getCurrentPositionTimeDuration(): TimeDuration =
    TimeDuration.fromDuration(duration.current)

/**
 * Whole seconds of position. The watch collector deduplicates on this value, so it sees at most
 * one state per change of whole second.
 */
internal fun PlaybackState.currentProgressInSeconds(): Long = getCurrentPositionTimeDuration().asSeconds()

/**
 * Unpacks the state's durations into milliseconds and passes them with the player readings to the
 * MediaItem overload.
 */
internal fun PlaybackState.toMediaAssetTrackingData(
    previousAssetId: String?,
    originAssetId: String?,
    trackingAdSequence: TrackingAdSequence?,
    playlistId: String?,
): MediaAssetTrackingData {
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

/**
 * Builds the asset payload from the item's metadata plus player readings supplied by the caller.
 * Custom properties with null values are dropped, so {a=1, b=null} becomes {a=1}. Missing tags
 * become an empty list.
 */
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
    with(mediaMetadata) {
        // Falls back to the metadata duration while the player reports none
        val resolvedDurationMillis = if (playerDuration > 0L) {
            playerDuration
        } else {
            totalDuration()
        }

        // The chapter position uses the resolved duration, so it still has a total when the player
        // reports zero. For example, a player duration of 0 with metadata of 60000 computes
        // against 60000.
        return MediaAssetTrackingData(
            id = assetId(),
            provider = provider(),
            title = title?.toString().orEmpty(),
            totalDuration = TimeDuration(resolvedDurationMillis),
            position = TimeDuration(currentPositionMs),
            assetType = assetType()?.convert(isTts()),
            category = category()?.convert(),
            startMode = startMode()?.convert(),
            streamType = streamType()?.convert(),
            accessRestrictions = accessRestrictions().convert(),
            isMuted = isMuted,
            tags = mediaTags()?.tags ?: emptyList(),
            customProperties = mediaCustomProperties()?.properties.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            previousAssetId = previousAssetId,
            originAssetId = originAssetId,
            trackingAdSequence = trackingAdSequence,
            seasonNumber = seasonNumber(),
            episodeNumber = episodeNumber(),
            volume = volume,
            aspectRatio = aspectRatio,
            chaptersCount = chapters().size,
            chapterPosition = ChapterPositionCalculator.calculateChapterPosition(
                chapters = chapters(),
                currentPositionMs = currentPositionMs.toInt(),
                playerDuration = resolvedDurationMillis
            ),
            playlistId = playlistId
        )
    }
}

/**
 * Builds the ad payload. Null ids, null systems and null wrapper lists become empty values, and
 * the ad type here is always PREROLL.
 */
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
        return MediaAdTrackingData(
            adId = currentAdId.orEmpty(),
            adType = MediaEvent.AdType.PREROLL,
            creativeId = creativeId.orEmpty(),
            adSystem = adSystem.orEmpty(),
            wrapperAdIds = wrapperAdIds.orEmpty(),
            wrapperAdSystems = wrapperAdSystems.orEmpty(),
            url = url(),
            title = title?.toString().orEmpty(),
            category = category()?.convert(),
            mediaId = assetId(),
            streamProvider = provider(),
            duration = duration,
            position = position,
            startMode = startMode()?.convert(),
            isMuted = isMuted,
            mediaCustomProperties = mediaCustomProperties()?.properties ?: emptyMap(),
            trackingAdSequence = trackingAdSequence,
            seasonNumber = seasonNumber(),
            episodeNumber = episodeNumber(),
            volume = volume,
            aspectRatio = aspectRatio,
            errorCode = mediaAdErrorCode
        )
    }
}

/**
 * Maps each tracking state one-to-one; START reports as Play and COMPLETE as Stop.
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


/**
 * The per-media fields below are read and written by several collectors and by the externally
 * called load and stop methods. The load and stop events are triggered from outside through
 * trackLoadEvent and trackStopEvent, not through the flows.
 */
class MediaTrackingHandler(
    private val playbackStateProvider: PlaybackStateProvider,
    private val adEventProvider: AdEventProvider,
    private val applicationScopeProvider: ApplicationScopeProvider,
    private val mediaPlayNextTrackingManager: MediaPlayNextTrackingManager,
    private val adSequenceHandler: AdSequenceHandler,
    private val volumeChecker: VolumeChecker,
    private val downloadMediaManagerRepository: DownloadMediaManagerRepository?,
    private val currentMediaProvider: CurrentMediaProvider,
) : PlaybackInitializableElement {
    /**
     * Read on each access, so every payload carries the playlist that is current when the event is
     * built.
     */
    private val currentPlaylistId: String?
        get() = currentMediaProvider.currentPlaylistId

    /** The asset's tracking data with the play-next ids, ad sequence and playlist of now. */
    private fun PlaybackState.trackingData() = toMediaAssetTrackingData(
        mediaPlayNextTrackingManager.previousAssetId,
        mediaPlayNextTrackingManager.originAssetId,
        adSequenceHandler.trackingAdSequence,
        currentPlaylistId
    )

    /**
     * Makes only the first play after a load carry isFirstPlayEvent and a play source.
     */
    private var wasFirstPlayEventSent = false
    /**
     * Set once a Complete is posted. Until a load resets it, it blocks further pause, complete and
     * stop events and makes the next play send a new Loaded first.
     */
    private var isCurrentMediaStopped = false
    private var watchedTimeMs = 0L // Actual number of ms this media has been watched for

    /** The tracking follows the app's one player, so it starts with playback. */
    override fun init(player: Player) = init()

    /**
     * Each call launches another full set of collectors in the application scope, so calling it
     * twice would post every event twice.
     */
    fun init() {
        val applicationScope = applicationScopeProvider.applicationScope
        trackCompletedEvent().launchIn(applicationScope)
        trackPlayEvent().launchIn(applicationScope)
        trackWatchEvent().launchIn(applicationScope)
        trackPauseEvent().launchIn(applicationScope)
        trackAdsEvent().launchIn(applicationScope)
        adSequenceHandler.init(applicationScope)
    }

    /**
     * Deduplicates on the media id paired with the playing-without-ad flag. A play is therefore
     * posted each time the flag turns true, and also when the media changes while playing. For
     * example, pausing and resuming media 5 gives (5,false) then (5,true), which is one new play.
     */
    private fun trackPlayEvent() = playbackStateProvider.playbackState
        .filterNotNull()
        .distinctUntilChangedBy { it.mediaId to it.isPlayingWithoutAd }
        .filter { it.isPlayingWithoutAd }
        .onEach { postPlayEvent(it) }

    /**
     * Deduplicates on whole seconds only, so seeks and backward jumps also emit; postWatchEvent
     * decides whether a second counts.
     */
    private fun trackWatchEvent() = playbackStateProvider.playbackState
        .filterNotNull()
        .distinctUntilChangedBy { it.currentProgressInSeconds() }
        .onEach { postWatchEvent(it) }

    /**
     * Fires on each transition into paused. A pause arriving after a complete is dropped because
     * the media counts as stopped.
     */
    private fun trackPauseEvent() = playbackStateProvider.playbackState
        .filterNotNull()
        .distinctUntilChangedBy { it.isPaused }
        .filter { it.isPaused }
        .onEach { playbackState ->
            if (!isCurrentMediaStopped) {
                postEvent(
                    MediaEvent.Pause(
                        assetType = playbackState.getTrackingAssetType(),
                        isCasting = playbackState.isCasting,
                        currentPosition = playbackState.getCurrentPositionTimeDuration(),
                        currentWatched = TimeDuration(watchedTimeMs),
                        isFullscreen = playbackState.isFullscreen,
                        mediaAssetTrackingData = playbackState.trackingData()
                    ),
                )
            }
        }

    /**
     * Fires on each transition into completed, but skips the post when a stop has already sent the
     * complete.
     */
    private fun trackCompletedEvent() = playbackStateProvider.playbackState
        .filterNotNull()
        .distinctUntilChangedBy { it.isCompleted }
        .filter { it.isCompleted }
        .onEach { playbackState ->
            if (!isCurrentMediaStopped) postCompleteEvent(playbackState)
        }

    /**
     * Suspends until the flow yields a non-null state and reports against the first one it gets.
     */
    internal suspend fun trackStopEvent() {
        trackStopEvent(playbackStateProvider.playbackState.filterNotNull().first())
    }

    internal fun trackStopEvent(
        playbackState: PlaybackState
    ) {
        // No complete is posted while an ad plays or once the media is stopped, so a stop and a
        // natural completion never both report for one session.
        if(!playbackState.isPlayingAd && !isCurrentMediaStopped) {
            postCompleteEvent(playbackState)
        }
    }

    private fun postCompleteEvent(
        playbackState: PlaybackState
    ) {
        postEvent(
            MediaEvent.Complete(
                assetType = playbackState.getTrackingAssetType(),
                isCasting = playbackState.isCasting,
                currentPosition = playbackState.getCurrentPositionTimeDuration(),
                currentWatched = TimeDuration(watchedTimeMs),
                isFullscreen = playbackState.isFullscreen,
                mediaAssetTrackingData = playbackState.trackingData()
            ),
        )
        // The media is marked stopped only after the complete is posted. The chain then advances
        // with the provider's id for this media, and a null id from the provider clears the chain.
        isCurrentMediaStopped = true
        handleOnPlayNext(
            currentMediaProvider.get(
                playbackState.mediaId
            )?.id
        )
    }

    private fun handleOnPlayNext(mediaId: Long?) {
        mediaPlayNextTrackingManager.onPlayNext(mediaId)
    }

    /**
     * Manual playback breaks the play-next chain, so the next asset reports no origin or previous
     * id.
     */
    internal fun handleOnPlayManually() {
        mediaPlayNextTrackingManager.onPlayManually()
    }

    internal suspend fun trackLoadEvent(mediaItem: MediaItem) {
        // The reset runs before the Loaded event is built, so that payload reads the ad sequence
        // after the reset.
        adSequenceHandler.resetAdSequenceState()
        postLoadEvent(mediaItem)
    }

    private suspend fun postLoadEvent(mediaItem: MediaItem) {
        // Waits for a non-null player state before resetting the per-media flags and posting.
        val playbackState = playbackStateProvider.playbackState.filterNotNull().first()
        // Resetting here is also what lets a replay after completion start a new session through
        // postPlayEvent.
        resetMediaTrackingState()
        // Casting, mute and aspect ratio come from the player state, and a non-positive aspect
        // ratio becomes null. Position and watched time are fixed at zero, and the duration is
        // taken from the item's metadata.
        postEvent(
            MediaEvent.Loaded(
                assetType = mediaItem.getTrackingAssetType(),
                isCasting = playbackState.isCasting,
                currentWatched = TimeDuration(0L),
                currentPosition = TimeDuration(0L),
                isFullscreen = MediaFullscreenStateProvider.isFullscreen(),
                mediaAssetTrackingData = mediaItem.toMediaAssetTrackingData(
                        currentPositionMs = 0L,
                        playerDuration = mediaItem.mediaMetadata.totalDuration(),
                        isMuted = playbackState.isMuted,
                        volume = volumeChecker.getVolume(),
                        previousAssetId = mediaPlayNextTrackingManager.previousAssetId,
                        originAssetId = mediaPlayNextTrackingManager.originAssetId,
                        trackingAdSequence = adSequenceHandler.trackingAdSequence,
                        aspectRatio = playbackState.aspectRatio.takeIf { it > 0f },
                        playlistId = currentPlaylistId
                    )
            ),
        )
    }

    private fun resetMediaTrackingState() {
        watchedTimeMs = 0L
        wasFirstPlayEventSent = false
        isCurrentMediaStopped = false
    }

    private suspend fun postPlayEvent(
        playbackState: PlaybackState
    ) {
        // A stopped media that plays again starts a new tracking session
        if (isCurrentMediaStopped) {
            postLoadEvent(playbackState.mediaItem)
        }
        // Only the first play after a load is flagged and looks up the play source; later plays
        // send a null source. For example, load, play, pause, play gives one first play followed
        // by one plain play.
        postEvent(
            MediaEvent.Play(
                assetType = playbackState.getTrackingAssetType(),
                isCasting = playbackState.isCasting,
                currentPosition = playbackState.getCurrentPositionTimeDuration(),
                currentWatched = TimeDuration(watchedTimeMs),
                isFullscreen = playbackState.isFullscreen,
                mediaAssetTrackingData = playbackState.trackingData(),
                isFirstPlayEvent = !wasFirstPlayEventSent,
                mediaPlaySource = if (wasFirstPlayEventSent) null else getMediaPlaySource(playbackState.mediaId, playbackState.mediaItem.mediaMetadata.provider())
            )
        )
        wasFirstPlayEventSent = true
    }

    /**
     * Null when there is no download repository, when the lookup returns null, or when it throws.
     * Otherwise the result is OFFLINE for downloaded media and ONLINE for media that is not
     * downloaded.
     */
    private suspend fun getMediaPlaySource(assetId: Long, provider: String): MediaPlaySource? {
        return runCatching {
            downloadMediaManagerRepository?.isMediaDownloaded(assetId, provider)?.let { isAvailableOffline ->
                if (isAvailableOffline) MediaPlaySource.OFFLINE else MediaPlaySource.ONLINE
            }
        }.getOrNull()
    }

    private fun postWatchEvent(
        playbackState: PlaybackState
    ) {
        // Skips ad playback, non-playing states and second zero, so the first watch event comes at
        // position one second.
        if (!playbackState.isPlayingWithoutAd || playbackState.currentProgressInSeconds() <= 0L) return
        // Each accepted second adds a fixed 1000 ms, so watched time counts changes of whole
        // second, not elapsed time. A seek from 10 s to 60 s adds only 1000.
        watchedTimeMs += 1000
        postEvent(
            MediaEvent.Watch(
                assetType = playbackState.getTrackingAssetType(),
                isCasting = playbackState.isCasting,
                currentPosition = playbackState.getCurrentPositionTimeDuration(),
                currentWatched = TimeDuration(watchedTimeMs),
                isFullscreen = playbackState.isFullscreen,
                mediaAssetTrackingData = playbackState.trackingData()
            )
        )
    }


    /**
     * Pairs each ad event with the latest player state and deduplicates on the ad event type.
     * Player-state changes alone therefore never re-post, and two consecutive events of the same
     * type post once.
     */
    private fun trackAdsEvent() = combine(
        adEventProvider.adEventFlow.filterNotNull(),
        playbackStateProvider.playbackState.filterNotNull(),
    ) { adEvent, videoEvent ->
        adEvent to videoEvent
    }.distinctUntilChangedBy { (adEvent, _) ->
        adEvent.type
    }.map {
        // Yields null tracking data for ad event types that are not tracked, and the collector
        // skips those.
        mapAdEventTrackingData(it.first, it.second)
    }
        .onEach { (trackingAdEventData, playbackState) ->
            if (trackingAdEventData != null) {
                val mediaItem = playbackState.mediaItem
                val position = TimeDuration.fromSeconds(trackingAdEventData.position)
                val duration = TimeDuration.fromSeconds(trackingAdEventData.duration)
                // The asset type is converted with the TTS flag fixed to false, and fullscreen is
                // read from the global provider rather than from the state.
                postEvent(
                    MediaEvent.AdEvent(
                        assetType = mediaItem.mediaMetadata.assetType()?.convertAssetType(false),
                        isCasting = playbackState.isCasting,
                        currentPosition = position,
                        duration = duration,
                        isFullscreen = MediaFullscreenStateProvider.isFullscreen(),
                        state = trackingAdEventData.state.convert(),
                        adType = MediaEvent.AdType.PREROLL,
                        mediaAdTrackingData = mediaItem.toMediaAdTrackingData(
                            position = position,
                            duration = duration,
                            currentAdId = trackingAdEventData.adId,
                            creativeId = trackingAdEventData.creativeId,
                            adSystem = trackingAdEventData.adSystem,
                            wrapperAdIds = trackingAdEventData.wrapperAdIds,
                            wrapperAdSystems = trackingAdEventData.wrapperAdSystems,
                            trackingAdSequence = adSequenceHandler.trackingAdSequence,
                            isMuted = playbackState.isMuted,
                            volume = playbackState.volume,
                            aspectRatio = playbackState.aspectRatio.takeIf { it > 0f },
                            mediaAdErrorCode = null
                        )
                    )
                )
            }
        }


    /**
     * Takes its fields from the event's ad, with missing text fields becoming empty, missing
     * wrapper lists becoming empty lists, and a missing duration becoming zero. The base record is
     * a START at position zero.
     */
    internal fun mapAdEventTrackingData(
        adEvent: AdEvent?,
        playbackState: PlaybackState
    ): Pair<TrackingAdEventData?, PlaybackState> {
        val ad = adEvent?.ad
        val adId = ad?.adId ?: ""
        val creativeId = ad?.creativeId ?: ""
        val adSystem = ad?.adSystem ?: ""
        val wrapperAdIds = ad?.adWrapperIds?.asList() ?: emptyList()
        val wrapperAdSystems = ad?.adWrapperSystems?.asList() ?: emptyList()
        // Zero when the event has no ad, which makes every milestone position zero as well.
        val duration = ad?.duration ?: 0.0
        val trackingAdEventData = TrackingAdEventData(
            adId = adId,
            creativeId = creativeId,
            adSystem = adSystem,
            wrapperAdIds = wrapperAdIds,
            wrapperAdSystems = wrapperAdSystems,
            position = 0.0,
            duration = duration,
            state = TrackingAdEventState.START
        )
        // Milestone positions are fractions of the ad duration in seconds. For example, a 20 s ad
        // gives 5, 10, 15 and 20 s for the first quartile, midpoint, third quartile and complete.
        // A click instead takes the player's current position in seconds.
        val trackingData = when (adEvent?.type) {
            AdEvent.AdEventType.STARTED -> trackingAdEventData
            AdEvent.AdEventType.FIRST_QUARTILE -> trackingAdEventData.copy(
                position = duration * 0.25,
                state = TrackingAdEventState.FIRST_QUARTILE
            )

            AdEvent.AdEventType.MIDPOINT -> trackingAdEventData.copy(
                position = duration * 0.5,
                state = TrackingAdEventState.MID_POINT
            )

            AdEvent.AdEventType.THIRD_QUARTILE -> trackingAdEventData.copy(
                position = duration * 0.75,
                state = TrackingAdEventState.THIRD_QUARTILE
            )

            AdEvent.AdEventType.COMPLETED -> trackingAdEventData.copy(
                position = duration,
                state = TrackingAdEventState.COMPLETE
            )

            AdEvent.AdEventType.CLICKED -> trackingAdEventData.copy(
                position = playbackState.duration.current.toDouble(DurationUnit.SECONDS),
                state = TrackingAdEventState.CLICK
            )

            else -> null
        }

        // The state is returned with the data so the collector keeps the pair that combine
        // produced.
        return trackingData to playbackState
    }

    private fun postEvent(
        videoEvent: MediaEvent
    ) {
        // Every event of this handler goes out through this single Tracker call.
        Tracker.track(videoEvent)
    }

}
