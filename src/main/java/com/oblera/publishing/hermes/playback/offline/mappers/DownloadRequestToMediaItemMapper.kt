package com.oblera.publishing.hermes.playback.offline.mappers

import androidx.media3.common.MediaItem
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.MediaItemCreator
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.createMediaAccessRestrictions
import com.oblera.publishing.hermes.playback.getMediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.model.MediaTags
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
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
    ): MediaItem = mediaItemCreator.create(
        assetId = media.id,
        provider = media.provider,
        uri = downloadRequest.uri,
        customCacheKey = downloadRequest.cacheKey,
        mimeType = downloadRequest.mimeType,
        adsConfiguration = null,
        seriesTitle = media.seriesTitle,
        episodeTitle = media.title,
        imageUrl = MediaImage.from(stringUrl = media.imageUrl, size = MediaImage.Size.S440X440Q80)?.toString(),
        isPodcast = media.mediaType == MediaType.PODCAST,
        isTts = media.mediaType == MediaType.TTS,
        ttsShareUrl = media.ttsShareUrl,
        articleId = media.articleId,
        originUri = originUri,
        assetType = media.mediaType.getMediaAssetType(),
        categoryId = media.mediaCategory?.id,
        mediaCategory = media.mediaCategory,
        startMode = media.startMode,
        streamType = media.streamType,
        streamUrl = media.streamUrl,
        accessRestriction = media.videoAccessMap.createMediaAccessRestrictions(),
        mediaTags = MediaTags(tags = media.mediaTags),
        customProperties = MediaCustomProperties(
            properties = customPropertiesCreator.createCustomProperties(media.id, mediaRootContext = mediaRootContext),
        ),
        totalDuration = media.duration,
        ageLimit = null,
        advertData = null,
        nextAssetId = null,
        castAdsUrl = null,
        seasonNumber = null,
        episodeNumber = null,
        hasSubtitles = false,
        isVertical = null,
        isShowAds = false,
        chapters = (media.additionalData as? PodcastMediaAdditionalData)?.chapters ?: emptyList(),
    )
}
