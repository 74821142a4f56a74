/*
 * Picks where a media item comes from: a downloaded copy when DownloadedMediaItemProvider is
 * present and returns one, and otherwise a streaming item built by MediaItemConverter.
 */
package com.oblera.publishing.hermes.playback

import androidx.media3.common.MediaItem

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.providers.DownloadedMediaItemProvider

class MediaItemProvider(
    private val mediaItemConverter: MediaItemConverter,
    private val downloadedMediaItemProvider: DownloadedMediaItemProvider?,
) {
    /**
     * Falls back to streaming both when no download provider was injected and when it returns null
     * for this asset.
     */
    suspend fun provideMediaItem(
        media: Media,
        originUri: String? = null,
        mediaRootContext: MediaRootContext?,
    ): MediaItem = downloadedMediaItemProvider?.provide(
        assetId = media.id,
        provider = media.provider,
        originUri = originUri,
        mediaRootContext = mediaRootContext,
    ) ?: mediaItemConverter.mediaItemFromMedia(
        videoObject = media,
        originUri = originUri,
        mediaRootContext = mediaRootContext,
    )
}
