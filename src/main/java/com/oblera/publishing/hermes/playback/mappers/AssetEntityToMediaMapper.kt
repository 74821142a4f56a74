package com.oblera.publishing.hermes.playback.mappers

import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.playback.model.AdditionalData
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.StreamType
import com.oblera.publishing.stream.client.model.category.CategoryEntity
import java.time.ZoneId
import javax.inject.Inject

/** Turns a Stream asset into the player's [Media], its category resolved among the provider's [categories]. */
class AssetEntityToMediaMapper @Inject constructor(
    private val streamConfig: StreamConfig,
) {
    fun map(
        assetEntity: AssetEntity,
        categories: Map<Long, CategoryEntity>,
        mediaPlaylistMetadata: MediaPlaylistMetadata? = null,
    ): Media {
        val category = categories[assetEntity.category.id] ?: assetEntity.category
        val metadata = assetEntity.additional?.metadata.orEmpty()
        return Media(
            id = assetEntity.id,
            seriesTitle = category.title,
            title = assetEntity.title,
            description = assetEntity.description,
            // Audio plays the progressive file where there is one, video the HLS stream.
            streamUrl = if (assetEntity.isAudio()) assetEntity.streamUrls.mp4 ?: assetEntity.streamUrls.hls else assetEntity.streamUrls.hls,
            imageUrl = assetEntity.images.main,
            published = assetEntity.published?.atZone(ZoneId.systemDefault()),
            updated = assetEntity.updated?.atZone(ZoneId.systemDefault()),
            duration = assetEntity.duration,
            provider = assetEntity.provider ?: streamConfig.provider,
            streamType = when (assetEntity.streamType) {
                StreamType.VOD -> MediaStreamType.VOD
                StreamType.LIVE -> MediaStreamType.LIVE
                StreamType.WAS_LIVE -> MediaStreamType.WAS_LIVE
            },
            startMode = MediaStartMode.MANUAL,
            mediaCategory = toMediaCategory(category, categories),
            videoAccessMap = assetEntity.access,
            mediaType = when {
                assetEntity.isPodcast() -> MediaType.PODCAST
                assetEntity.isAudio() -> MediaType.AUDIO
                else -> MediaType.VIDEO
            },
            blockedMediaState = BlockedMediaState.NONE,
            flightTimesStart = assetEntity.flightTimes?.start,
            sponsorName = null,
            adsUri = "",
            isShowAds = false,
            isTokenSecured = assetEntity.isSecured(),
            ttsShareUrl = metadata["tts_shareUrl"],
            articleId = metadata["tts_articleId"],
            mediaTags = assetEntity.additional?.tags.orEmpty(),
            additionalData = additionalData(assetEntity),
            isWatchtimeEnabled = false,
            mediaPlaylistMetadata = mediaPlaylistMetadata,
            authors = emptyList(),
        )
    }

    private fun additionalData(assetEntity: AssetEntity): AdditionalData =
        if (assetEntity.isAudio()) {
            PodcastMediaAdditionalData(
                isTrailer = assetEntity.isPodcastTrailer(),
                // Chapter times come in seconds.
                chapters = assetEntity.additional?.chapters.orEmpty().map { Chapter(it.title, null, it.timeline * 1000L, null) },
            )
        } else {
            VideoAdditionalData(
                advertData = null,
                ageLimit = assetEntity.ageLimit,
                nextAssetId = assetEntity.additional?.nextAsset?.id?.toString(),
                seasonNumber = assetEntity.series?.seasonNumber,
                episodeNumber = assetEntity.series?.episodeNumber,
                aspectRatio = assetEntity.aspectRatio,
                hasSubtitles = assetEntity.additional?.subtitles.orEmpty().isNotEmpty(),
            )
        }

    private fun toMediaCategory(category: CategoryEntity, categories: Map<Long, CategoryEntity>): MediaCategory =
        MediaCategory(
            id = category.id,
            title = category.title,
            parent = categories[category.parentId]?.takeIf { it.id != category.id }?.let { toMediaCategory(it, categories) },
            path = category.additional?.shortPath,
        )
}
