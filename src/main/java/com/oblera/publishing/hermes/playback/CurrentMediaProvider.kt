package com.oblera.publishing.hermes.playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.extensions.getAssetId
import com.oblera.publishing.hermes.playback.player.PlayerFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject
import javax.inject.Singleton

/** The media the player was given, and the one of them it plays now. */
sealed class MediaPlaylist {
    abstract val allMedias: List<Media>
    abstract val current: Media?
    val size: Int get() = allMedias.size

    /** No media of the list plays. */
    data class Empty(override val allMedias: List<Media> = emptyList()) : MediaPlaylist() {
        override val current: Media? get() = null
    }

    /** [current] plays; [next] are the media after it in the list. */
    data class Playlist(override val allMedias: List<Media>, override val current: Media) : MediaPlaylist() {
        val next: List<Media> get() = allMedias.drop(allMedias.indexOf(current) + 1)
    }

    companion object {
        operator fun invoke(allMedias: List<Media> = emptyList(), current: Media? = null): MediaPlaylist =
            if (current == null) Empty(allMedias) else Playlist(allMedias, current)
    }
}

/** What plays now, for the screens and trackers that show or report it. */
interface CurrentMediaProvider {
    val mediaPlaylist: StateFlow<MediaPlaylist>

    /** The id of the playlist the current media came from, if it came from one. */
    val currentPlaylistId: String? get() = getCurrentPlaylistMetadata()?.playlistId

    fun getCurrentPlaylistMetadata(): MediaPlaylistMetadata? = mediaPlaylist.value.current?.mediaPlaylistMetadata

    /** The media with this id among those the player was given. */
    fun get(mediaId: Long): Media? = mediaPlaylist.value.allMedias.firstOrNull { it.id == mediaId }
}

/** Follows the player's current item among the media that [MediaManagerImpl] hands it. */
@Singleton
class CurrentMediaProviderImpl @Inject constructor(
    private val playerFactory: PlayerFactory,
) : CurrentMediaProvider {

    private val playlist = MutableStateFlow(MediaPlaylist())
    override val mediaPlaylist: StateFlow<MediaPlaylist> = playlist

    private var listening = false

    /** The player's new list: [media] replace the ones before. */
    fun update(media: List<Media>) {
        listenToPlayer()
        playlist.value = MediaPlaylist(media, findCurrent(media))
    }

    /** Media added at the end of the player's list. */
    fun add(media: List<Media>) {
        val all = playlist.value.allMedias + media
        playlist.value = MediaPlaylist(all, findCurrent(all))
    }

    private fun findCurrent(media: List<Media>): Media? =
        playerFactory.player.currentMediaItem?.let { item -> media.firstOrNull { it.id == item.getAssetId() } }

    private fun listenToPlayer() {
        if (listening) return
        listening = true
        playerFactory.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                val all = playlist.value.allMedias
                playlist.value = MediaPlaylist(all, mediaItem?.let { item -> all.firstOrNull { it.id == item.getAssetId() } })
            }
        })
    }
}

/**
 * Whether the mini player shows: null until something asks, and then as the last call asked (shown
 * for audio, hidden for video and when closed).
 */
@Singleton
class MiniPlayerVisibilityManager @Inject constructor() {
    private val visible = MutableStateFlow<Boolean?>(null)
    val visibility: StateFlow<Boolean?> = visible

    fun toggleMiniPlayer(isVisible: Boolean) {
        visible.value = isVisible
    }
}

/** The link each media was started from, by its id. */
@Singleton
class MediaOriginProvider @Inject constructor() {
    private val origins = mutableMapOf<Long, String?>()

    fun putMediaOrigin(mediaId: Long, originUri: String?) {
        origins[mediaId] = originUri
    }

    fun getMediaOrigin(mediaId: Long): String? = origins[mediaId]
}
