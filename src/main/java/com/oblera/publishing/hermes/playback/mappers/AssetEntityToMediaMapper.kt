/*
 * Builds a playable Media from a Stream asset in one suspend call. It picks the media type from
 * the asset's flags and metadata, resolves the category's parents from the given map and asks
 * BlockedStateProvider for the blocked state. It then fills Media field by field, including the
 * preroll URI from ImaAdsUrlProvider. Podcasts get chapters and a trailer flag as extra data;
 * every other type gets video details. A missing metadata key leaves its field null or false.
 */
package com.oblera.publishing.hermes.playback.mappers

import com.oblera.publishing.hermes.advertising.video.vast.model.StartMode
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.playback.ads.ImaAdsUrlProvider
import com.oblera.publishing.hermes.playback.control.BlockedStateProvider
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.model.RelatedMedia
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.StreamType
import com.oblera.publishing.stream.client.model.category.CategoryEntity

import java.time.ZoneId
import java.time.ZonedDateTime

import javax.inject.Inject

/** Turns a Stream asset, with its provider's categories, into the [Media] that the players play. */
class AssetEntityToMediaMapper @Inject constructor(
    private val streamConfig: StreamConfig,
    private val blockedStateProvider: BlockedStateProvider,
    private val imaAdsUrlProvider: ImaAdsUrlProvider,
) {
    /**
     * Only related, the ad keywords and the playlist metadata are optional. Related ends up only
     * in the video extra data, so a podcast drops it.
     */
    suspend fun map(
        assetEntity: AssetEntity,
        categories: Map<Long, CategoryEntity>,
        related: List<RelatedMedia> = emptyList(),
        irisAdKeywords: Map<String, List<String>> = emptyMap(),
        mediaPlaylistMetadata: MediaPlaylistMetadata? = null,
    ): Media {
        // A missing additional block or metadata map becomes an empty map, so each lookup below
        // returns null instead of failing.
        val metadata = assetEntity.additional?.metadata.orEmpty()
        // The order matters. A podcast stays PODCAST even with a tts_articleId, and an audio asset
        // with that key becomes TTS, not AUDIO.
        val mediaType = when {
            assetEntity.isPodcast() -> MediaType.PODCAST
            // an article read aloud names its article
            metadata["tts_articleId"] != null -> MediaType.TTS
            assetEntity.isAudio() -> MediaType.AUDIO
            else -> MediaType.VIDEO
        }
        val startTime = assetEntity.flightTimes?.start
        // Parents are looked up by parentId in categories. A parent missing from the map ends the
        // chain there, and a category naming itself as its parent is not repeated.
        val category = categoryOf(assetEntity.category, categories)
        // Geoblocking is read as the presence of the property "geoblocked" in the stream
        // configuration. No configuration or no properties counts as not geoblocked.
        val blockedMediaState = blockedStateProvider.getBlockedVideoState(
            accessDescriptors = assetEntity.access,
            isPodcast = mediaType == MediaType.PODCAST,
            isGeoBlocked = assetEntity.streamConfiguration?.properties?.contains("geoblocked") == true,
            publishStart = startTime,
            isPremium = assetEntity.isPremium(),
            provider = assetEntity.provider,
        )
        // Ads default to on, so only an explicit false in the settings turns them off. The same
        // value goes to both the ad request and the Media.
        val isShowAds = assetEntity.additional?.settings?.isShowAds ?: true
        // An asset without a provider takes the configured default, here and in the ad request
        // alike. Publish and update instants are placed in the device's default zone. Start mode
        // is MANUAL for every asset, matching the MANUAL start sent with the ad request.
        return Media(
            id = assetEntity.id,
            seriesTitle = assetEntity.category.title,
            title = assetEntity.title,
            description = assetEntity.description,
            // Audio plays the plain file where there is one, video the HLS stream.
            streamUrl = if (assetEntity.isAudio()) assetEntity.streamUrls.mp4 ?: assetEntity.streamUrls.hls else assetEntity.streamUrls.hls,
            imageUrl = assetEntity.images.main,
            published = assetEntity.published?.atZone(ZoneId.systemDefault()),
            updated = assetEntity.updated?.atZone(ZoneId.systemDefault()),
            duration = assetEntity.duration,
            provider = assetEntity.provider ?: streamConfig.provider,
            streamType = when (assetEntity.streamType) {
                // The when is exhaustive over the Stream types, so a new stream type will not
                // compile until it is mapped.
                StreamType.VOD -> MediaStreamType.VOD
                StreamType.LIVE -> MediaStreamType.LIVE
                StreamType.WAS_LIVE -> MediaStreamType.WAS_LIVE
            },
            startMode = MediaStartMode.MANUAL,
            mediaCategory = category,
            videoAccessMap = assetEntity.access,
            mediaType = mediaType,
            // A start time (epoch seconds) still to come makes the media upcoming; a region-restricted one may be geoblocked.
            blockedMediaState = blockedMediaState,
            flightTimesStart = startTime,
            sponsorName = metadata["sponsorName"],
            // The preroll's request: the video platform's VMAP for audio, the ad server's VAST for video.
            adsUri = imaAdsUrlProvider.execute(
                category = category,
                isAFP = assetEntity.isAFP(),
                assetId = assetEntity.id,
                isShowAds = isShowAds,
                isAudio = assetEntity.isAudio(),
                isSponsorRoll = metadata["sponsorroll"] == "true",
                duration = assetEntity.duration,
                provider = assetEntity.provider ?: streamConfig.provider,
                startMode = StartMode.MANUAL,
                aspectRatio = assetEntity.aspectRatio,
                tags = assetEntity.additional?.tags.orEmpty(),
                irisAdKeywords = irisAdKeywords,
            ),
            isShowAds = isShowAds,
            isTokenSecured = assetEntity.isSecured(),
            ttsShareUrl = metadata["tts_shareUrl"],
            articleId = metadata["tts_articleId"],
            mediaTags = assetEntity.additional?.tags.orEmpty(),
            additionalData = if (mediaType == MediaType.PODCAST) {
                // Each chapter timeline is multiplied by 1000, so a chapter at 90 becomes 90000;
                // the other two Chapter fields stay null. No chapters gives an empty list.
                PodcastMediaAdditionalData(
                    isTrailer = assetEntity.isPodcastTrailer(),
                    chapters = assetEntity.additional?.chapters.orEmpty().map { Chapter(it.title, null, it.timeline * 1000L, null) },
                )
            } else {
                // Used for video, audio and TTS alike. advertData starts null, nextAssetId is the
                // next asset's id as text, and hasSubtitles is true only when there is at least
                // one subtitle.
                VideoAdditionalData(
                    advertData = null,
                    ageLimit = assetEntity.ageLimit(),
                    nextAssetId = assetEntity.additional?.nextAsset?.id?.toString(),
                    seasonNumber = assetEntity.series?.seasonNumber,
                    episodeNumber = assetEntity.series?.episodeNumber,
                    aspectRatio = assetEntity.aspectRatio,
                    hasSubtitles = assetEntity.additional?.subtitles.orEmpty().isNotEmpty(),
                    related = related,
                )
            },
            isWatchtimeEnabled = metadata["watchtimeEnabled"].toBoolean(),
            mediaPlaylistMetadata = mediaPlaylistMetadata,
            authors = emptyList(),
        )
    }

    /** The category with its parents, as far as [categories] knows them. */
    private fun categoryOf(category: CategoryEntity, categories: Map<Long, CategoryEntity>): MediaCategory =
        MediaCategory(
            id = category.id,
            title = category.title,
            parent = categories[category.parentId]?.takeIf { it.id != category.id }?.let { categoryOf(it, categories) },
            path = category.additional?.shortPath,
        )
}
