/*
 * Adapts a collector of media so it can collect a flow of playlists, passing on only each
 * playlist's current media.
 */
package com.oblera.publishing.hermes.feature.article.video

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaPlaylist
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentMediaCollector(
    private val collector: FlowCollector<Media?>,
) : FlowCollector<MediaPlaylist> {

    override suspend fun emit(value: MediaPlaylist) {
        collector.emit(value.current)
    }
}
