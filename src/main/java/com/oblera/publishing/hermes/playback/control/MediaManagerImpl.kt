package com.oblera.publishing.hermes.playback.control

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.playback.CurrentMediaProviderImpl
import com.oblera.publishing.hermes.playback.MediaItemProvider
import com.oblera.publishing.hermes.playback.MediaOriginProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.SkipAdListener
import com.oblera.publishing.hermes.playback.cues.SubtitleTrackInformation
import com.oblera.publishing.hermes.playback.extensions.getAssetId
import com.oblera.publishing.hermes.playback.extensions.isAudio
import com.oblera.publishing.hermes.playback.extensions.provider
import com.oblera.publishing.hermes.playback.extensions.startMode
import com.oblera.publishing.hermes.playback.player.PlayerFactory
import com.oblera.publishing.hermes.playback.player.getCurrentMediaItems
import com.oblera.publishing.hermes.playback.player.isMuted
import com.oblera.publishing.hermes.playback.progress.MediaStartPositionResolver
import com.oblera.publishing.hermes.playback.tracking.MediaTrackingHandler
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.MediaManualStartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaManagerImpl(
    private val playerFactory: PlayerFactory,
    private val mediaItemProvider: MediaItemProvider,
    private val coroutineScope: CoroutineScope,
    private val miniPlayerVisibilityManager: MiniPlayerVisibilityManager,
    private val mediaStartPositionResolver: MediaStartPositionResolver,
    private val mediaTrackingHandler: MediaTrackingHandler,
    private val currentMediaProvider: CurrentMediaProviderImpl,
    private val originProvider: MediaOriginProvider,
    private val skipAdListener: SkipAdListener
) : MediaManager {

    override suspend fun onPlayPauseClick(
        media: Media,
        originUri: String?,
        mediaRootContext: MediaRootContext,
        forcedStartPosition: Long?
    ) {
        onPlayPauseClick(
            media = listOf(media),
            playIndex = 0,
            originUri = originUri,
            mediaRootContext = mediaRootContext,
            forcedStartPosition = forcedStartPosition
        )
    }



    override suspend fun onPlayPauseClick(
        media: List<Media>,
        playIndex: Int,
        originUri: String?,
        mediaRootContext: MediaRootContext,
        forcedStartPosition: Long?
    ) {
        if (media.isEmpty()) {
            return
        }
        // Only an empty list is screened out. A playIndex outside the list throws here.
        val playedMedia = media[playIndex]

        // Both sides are compared by mediaPlaylistMetadata, so a different list with equal
        // metadata still counts as the same playlist.
        val hasSameMediaPlaylist = currentMediaProvider.mediaPlaylist.value.current?.mediaPlaylistMetadata == media.getOrNull(playIndex)?.mediaPlaylistMetadata
        val isMediaInPlayer = isMediaInPlayer(playedMedia)
        val playedMediaIndex = playerFactory.player.getCurrentMediaItems().indexOfFirst {
            it.getAssetId() == playedMedia.id
        }
        // The click only toggles the existing queue when the player's first item with this asset
        // id sits at the requested index. Otherwise the whole list is loaded again.
        val isMediaInCurrentMediaPlaylistAndTheFirstOne = hasSameMediaPlaylist && playedMediaIndex == playIndex

        if (isMediaInPlayer && isMediaInCurrentMediaPlaylistAndTheFirstOne) {
            onPlayPauseClickMedias(playedMedia, playIndex, forcedStartPosition)
            return
        }

        startMediaManually(media, playIndex, forcedStartPosition, originUri, mediaRootContext)
    }

    private fun isMediaInPlayer(media: Media): Boolean {
        val currentMedias = playerFactory.player.getCurrentMediaItems()
        if (currentMedias.isNullOrEmpty()) return false
        currentMedias.forEach {
            if (media.id == it.getAssetId()) {
                return true
            }
        }
        return false
    }

    private fun onPlayPauseClickMedias(media: Media, playIndex: Int, forcedStartPosition: Long? = null) {
        val player = playerFactory.player
        if (player.isCurrentMediaItemPlaying(media.id)) {
            player.pause()
        } else if (player.isCurrentMediaItemPaused(media.id)) {
            onMediaPaused(media, player)
        } else {
            // This value is passed to seekTo unchanged unless the idle-audio branch below replaces
            // it.
            var position = forcedStartPosition ?: -1L
            if (media.isAudio()) {
                miniPlayerVisibilityManager.toggleMiniPlayer(true)
                // An idle audio player must be prepared before it can play. Without a forced
                // position it resumes from the position it already holds.
                if (player.playbackState == Player.STATE_IDLE) {
                    position = forcedStartPosition ?: player.currentPosition
                    player.prepare()
                }
            }
            player.seekTo(playIndex, position)
            player.play()
        }
    }

    private suspend fun startMediaManually(media: List<Media>, playIndex: Int, forcedStartPosition: Long? = null, originUri: String? = null, mediaRootContext: MediaRootContext) {
        // The manual-start event and handler run before the new media is loaded. onPlayNext skips
        // both and only tracks a stop.
        Tracker.track(MediaManualStartEvent)
        mediaTrackingHandler.handleOnPlayManually()
        startNewMedia(media, playIndex, forcedStartPosition, originUri, mediaRootContext)
    }

    private suspend fun startNewMedia(media: List<Media>, playIndex: Int, forcedStartPosition: Long? = null, originUri: String? = null, mediaRootContext: MediaRootContext) {
        val mediaItems = media.map { mediaItemProvider.provideMediaItem(it, originUri, mediaRootContext) }

        // The origin is stored for every item in the list, not just the one being played.
        media.forEach {
            originProvider.putMediaOrigin(it.id, originUri)
        }
        currentMediaProvider.update(media)
        val player = playerFactory.player
        val startPosition = mediaStartPositionResolver.resolve(
            media = media[playIndex],
            forcedStartPosition = forcedStartPosition
        )
        playNewMediaItems(player, mediaItems, playIndex, startPosition)
    }

    override suspend fun onPlayNext(media: Media, mediaRootContext: MediaRootContext) {
        mediaTrackingHandler.trackStopEvent()
        startNewMedia(listOf(media), 0, null, null, mediaRootContext)
    }

    private fun playNewMediaItems(player: Player, mediaItems: List<MediaItem>, playIndex: Int, startPosition: Long) {
        // Earlier items are stopped and cleared and their ad loaders released before the new list
        // goes in. Ad loaders are bound again only after setMediaItems.
        resetMedia()
        toggleMiniPlayer(mediaItems[playIndex])
        player.setMediaItems(mediaItems, playIndex, startPosition)
        playerFactory.bindAdLoaders()
        // playWhenReady is set before prepare so playback begins as soon as buffering allows.
        player.playWhenReady = true
        player.prepare()
        trackLoadEvent(mediaItems[playIndex])
        player.play()
        // Volume is set after play() for each new list. Only MediaStartMode.SILENT gives 0, and
        // every other mode gives 100f.
        updateVolumeForNewMediaItem(player, mediaItems[playIndex])
    }

    private fun updateVolumeForNewMediaItem(player: Player, mediaItem: MediaItem) {
        player.volume = if (mediaItem.mediaMetadata.startMode() == MediaStartMode.SILENT)
            0f
        else
            100f
    }

    private fun trackLoadEvent(mediaItem: MediaItem) {
        // Load tracking runs on coroutineScope, so it does not hold up starting playback.
        coroutineScope.launch {
            mediaTrackingHandler.trackLoadEvent(mediaItem)
        }
    }

    private fun onMediaPaused(media: Media, player: Player) {
        if (media.isAudio()) {
            miniPlayerVisibilityManager.toggleMiniPlayer(true)
        }
        // A player in STATE_ENDED would not restart on play() alone, so it is rewound to zero and
        // left to start once ready.
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
            player.playWhenReady = true
        } else {
            player.play()
        }
    }

    override fun isMuted() = playerFactory.player.isMuted()

    /**
     * An idle player never counts as playing or paused, so an idle item falls through to the
     * branch that prepares and seeks.
     */
    private fun Player.isCurrentMediaItemPlaying(assetId: Long) = checkCurrentMediaId(assetId) && isPlaying && playbackState != Player.STATE_IDLE

    private fun Player.isCurrentMediaItemPaused(assetId: Long) = checkCurrentMediaId(assetId) && !isPlaying && playbackState != Player.STATE_IDLE

    /**
     * Media items are matched by mediaId, which must equal the asset id written as a decimal
     * string.
     */
    private fun Player.checkCurrentMediaId(assetId: Long) = currentMediaItem?.mediaId == assetId.toString()

    private fun toggleMiniPlayer(mediaItem: MediaItem) {
        val mediaMetadata = mediaItem.mediaMetadata
        miniPlayerVisibilityManager.toggleMiniPlayer(mediaMetadata.isAudio())
    }

    override suspend fun addMedia(media: List<Media>) {
        if (media.isEmpty()) {
            return
        }

        /**
         * NOTE: MediaRootContext and originUri info is not propagated to MediaItem properties upon addMedia operation
         */
        currentMediaProvider.add(media)

        val player = playerFactory.player
        val mediaItems = media.map {
            // Every added item gets ArticlePodcast(null), whatever context the earlier items were
            // started with.
            val mediaRootContext = MediaRootContext.ArticlePodcast(null)
            mediaItemProvider.provideMediaItem(it, mediaRootContext = mediaRootContext)
        }
        player.addMediaItems(mediaItems)
    }

    override suspend fun removeMedia(assetId: Long, provider: String) {
        // check if the asset that we want to remove is playing
        // if yes, stop the current playback, causing the mini player to hide
        // if there are other ongoing playlist items, they seamlessly continue playing

        val currentPlaylist = currentMediaProvider.mediaPlaylist.value
        val current = currentPlaylist.current
        val shouldToggleMiniPlayer = current != null && current.id == assetId && current.provider == provider
        val items = playerFactory.player.getCurrentMediaItems()
        val index = items.indexOfFirst {
            it.getAssetId() == assetId && it.mediaMetadata.provider() == provider
        }
        if (shouldToggleMiniPlayer) {
            // When the playing item is last in the player, playback stops. Otherwise the player
            // moves to the next item before the removal, so the queue keeps playing.
            if (items.size - 1 == index) {
                playerFactory.player.stop()
            } else {
                playerFactory.player.seekToNext()
            }
        }
        playerFactory.player.removeMediaItem(index)
    }

    override fun resetMedia() {
        val player = playerFactory.player
        player.stop()
        player.clearMediaItems()
        playerFactory.releaseAdLoaders()
    }

    override fun setPlaybackSpeed(speed: Float) {
        playerFactory.player.setPlaybackSpeed(speed)
    }

    override fun skipAds() {
        // Ad loaders are released before listeners are told ads were skipped.
        playerFactory.releaseAdLoaders()
        skipAdListener.onSkipAds()
    }

    override fun pause() {
        playerFactory.player.pause()
    }

    override fun seekToPosition(position: Long) {
        playerFactory.player.seekTo(position)
    }

    override fun setSelectedSubtitle(subtitleTrackInformation: SubtitleTrackInformation) {
        val player = playerFactory.player
        // Without this command the player cannot accept new track selection parameters, so the
        // request is ignored.
        if (!player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
            return
        }

        // A given track group is pinned to the chosen track, and its track type is enabled again
        // in case it was disabled.
        if (subtitleTrackInformation.trackGroup != null) {
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(
                        subtitleTrackInformation.trackGroup.mediaTrackGroup,
                        listOf(subtitleTrackInformation.trackIndex)
                    )
                )
                .setTrackTypeDisabled(subtitleTrackInformation.trackGroup.type, false)
                .build()
        } else {
            // With no track group, text overrides are dropped and every selection flag except
            // FORCED is ignored, so only forced subtitles can still be picked automatically.
            player.trackSelectionParameters = player.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                .build()
        }
    }
}
