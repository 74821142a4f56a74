package com.oblera.publishing.hermes.playback.offline.mappers

import androidx.media3.common.MediaItem
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaItemCreator
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.createFromMedia
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.offline.model.DownloadRequestData
import javax.inject.Inject

/**
 * The media item of a downloaded media: the stored download's URI, cache key and MIME type, so the
 * player reads the file from the downloads' cache, with the media's own metadata and no ads.
 */
class DownloadRequestToMediaItemMapper @Inject constructor(
    private val mediaItemCreator: MediaItemCreator,
    private val customPropertiesCreator: CustomPropertiesCreator,
) {
    fun map(
        downloadRequest: DownloadRequestData,
        media: Media,
        originUri: String?,
        mediaRootContext: MediaRootContext?,
    ): MediaItem = mediaItemCreator.createFromMedia(
        media = media,
        uri = downloadRequest.uri,
        customCacheKey = downloadRequest.cacheKey,
        mimeType = downloadRequest.mimeType,
        adsConfiguration = null,
        originUri = originUri,
        customProperties = MediaCustomProperties(
            properties = customPropertiesCreator.createCustomProperties(media.id, mediaRootContext = mediaRootContext),
        ),
        castAdsUrl = null,
        isShowAds = false,
    )
}
