/*
 * Starts playback of a playlist by handing its media to the MediaManager.
 */
package com.oblera.publishing.hermes.podcasts.common.listeners

import android.content.Context
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaManager
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Plays a whole playlist from its first episode. */
interface PodcastPlaylistPlayButtonListener {
    fun onPlayButtonClick(context: Context, metadata: MediaPlaylistMetadata, mediaList: List<Media>)
}

class PodcastPlaylistPlayButtonListenerImpl @Inject constructor(
    private val mediaManager: MediaManager,
) : PodcastPlaylistPlayButtonListener {
    override fun onPlayButtonClick(context: Context, metadata: MediaPlaylistMetadata, mediaList: List<Media>) {
        // With no media there is nothing to start, so the click is ignored.
        if (mediaList.isEmpty()) return
        // MainScope runs the call on the main dispatcher, and each click gets its own scope.
        MainScope().launch {
            // Stamps every item with the playlist metadata and starts at index 0, the first item,
            // in the podcast page's root context.
            mediaManager.onPlayPauseClick(mediaList.map { it.copy(mediaPlaylistMetadata = metadata) }, 0, null, MediaRootContext.PodcastPage)
        }
    }
}
