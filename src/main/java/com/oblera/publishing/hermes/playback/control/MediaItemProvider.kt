/*
 * Resolves the Media3 MediaItem for a piece of media by asking the optional downloaded-item
 * provider first and, when that provider is absent or returns null, building the item from the
 * media's stream data through the mapper.
 */
package com.oblera.publishing.hermes.playback.control

import androidx.media3.common.MediaItem
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.mappers.MediaToMediaItemMapper
import com.oblera.publishing.hermes.playback.offline.providers.DownloadedMediaItemProvider
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class MediaItemProvider(
    private val mediaToMediaItemMapper: MediaToMediaItemMapper,
    private val downloadedMediaItemProvider: Optional<DownloadedMediaItemProvider>
) {

    /**
     * originUri and mediaRootContext go unchanged to whichever source builds the item; the
     * downloaded provider gets only the id and brand, not the whole Media.
     */
    suspend fun provideMediaItem(
        media: Media,
        originUri: String? = null,
        mediaRootContext: MediaRootContext
    ): MediaItem {
        // Prefer a downloaded copy; otherwise build the item from the media stream
        return downloadedMediaItemProvider.getOrNull()?.getMediaItem(
            media.id,
            media.brand,
            originUri,
            mediaRootContext
        ) ?: mediaToMediaItemMapper.mediaItemFromMedia(media, originUri, mediaRootContext)
    }

}
