/*
 * Top-level helpers that map model objects to playback types: media type to asset type, video
 * sections to category chains, tags to strings, stream type text to MediaStreamType, and access
 * flags to MediaVideoAccessRestriction. createFromMedia spreads a Media over the many parameters
 * of MediaItemCreator.create. The JvmName annotation fixes the Java facade class name, so Java
 * callers reach these functions as MediaItemConverterKt.
 */
@file:JvmName("MediaItemConverterKt")

package com.oblera.publishing.hermes.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.AdsConfiguration
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.model.MediaTags
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction
import com.oblera.publishing.hermes.playback.model.PodcastMediaAdditionalData
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.iris.model.video.VideoAsset
import com.oblera.publishing.iris.model.video.VideoSection

import java.util.Locale

/**
 * Only VIDEO and LOOPED_VIDEO count as video. Every other type, including PODCAST and TTS, is
 * treated as audio.
 */
internal fun MediaType.getMediaAssetType(): MediaAssetType =
    when (this) {
        MediaType.VIDEO,MediaType.LOOPED_VIDEO -> MediaAssetType.VIDEO
        else -> MediaAssetType.AUDIO
    }

/**
 * The conversion recurses through parent, so the result is the whole chain up to a section with no
 * parent. A null title becomes an empty string.
 */
fun VideoSection.toMediaCategory(): MediaCategory =
    MediaCategory(
        id = id.toLong(),
        title = title.orEmpty(),
        parent = parent?.toMediaCategory(),
        path = shortPath,
    )

/**
 * Null tag titles become empty strings, not dropped entries, so the list keeps one string per tag.
 */
fun VideoAsset.toMediaTags(): List<String> =
    tags.map { it.title.orEmpty() }

/**
 * Matching ignores case and uses Locale.ROOT, so the device locale cannot change how the text is
 * lowercased. For example, "WasLive" gives WAS_LIVE and "LIVE" gives LIVE. Null or unknown text
 * falls back to VOD.
 */
fun getMediaStreamType(typeString: String?) =
    when (typeString?.lowercase(Locale.ROOT)) {
        "waslive" -> MediaStreamType.WAS_LIVE
        "live" -> MediaStreamType.LIVE
        "vod" -> MediaStreamType.VOD
        else -> MediaStreamType.VOD // Default to VOD
    }

fun Map<String, @JvmSuppressWildcards Boolean>.createMediaAccessRestrictions(): MediaVideoAccessRestriction =
    MediaVideoAccessRestriction(
        loggedIn = this["login"] == true,
        plus = this["plus"] == true,
        premium = this["premium"] == true,
        sport = this["sport"] == true,
        metered = this["metered"] == true,
    )

/**
 * The media item of [media] played from [uri]: its metadata and tracking data from the media, a
 * video's extras (age limit, advert data, next asset, season, episode, subtitles, orientation),
 * and what the caller knows of where it plays from and whether it carries ads.
 */
internal fun MediaItemCreator.createFromMedia(
    media: Media,
    uri: Uri,
    customCacheKey: String?,
    mimeType: String?,
    adsConfiguration: AdsConfiguration?,
    originUri: String?,
    customProperties: MediaCustomProperties,
    castAdsUrl: String?,
    isShowAds: Boolean,
): MediaItem {
    // The safe cast yields null for any additional data that is not VideoAdditionalData. In that
    // case every video extra below is null and hasSubtitles falls back to false.
    val videoExtras = media.additionalData as? VideoAdditionalData
    // Chapters are read only from PodcastMediaAdditionalData and are otherwise an empty list. The
    // artwork URL is the media image rewritten to a fixed square size, or null if MediaImage.from
    // gives nothing.
    return create(
        assetId = media.id,
        provider = media.provider,
        uri = uri,
        customCacheKey = customCacheKey,
        mimeType = mimeType,
        adsConfiguration = adsConfiguration,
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
        customProperties = customProperties,
        totalDuration = media.duration,
        ageLimit = videoExtras?.ageLimit,
        advertData = videoExtras?.mediaAdvertData,
        nextAssetId = videoExtras?.nextAssetId,
        castAdsUrl = castAdsUrl,
        seasonNumber = videoExtras?.seasonNumber,
        episodeNumber = videoExtras?.episodeNumber,
        hasSubtitles = videoExtras?.hasSubtitles ?: false,
        isVertical = videoExtras?.isVertical,
        isShowAds = isShowAds,
        chapters = (media.additionalData as? PodcastMediaAdditionalData)?.chapters ?: emptyList(),
    )
}
