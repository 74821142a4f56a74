/*
 * Builds the final MediaItem in one pass. The item gets its URI, cache key, MIME type and ad
 * configuration, plus MediaMetadata whose extras bundle comes from createMetadataExtras and
 * carries the app-specific playback data. The creator has no dependencies or state, so one
 * injected instance can serve any number of calls.
 */
package com.oblera.publishing.hermes.playback

import android.net.Uri

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.AdsConfiguration
import androidx.media3.common.MediaMetadata

import com.oblera.publishing.hermes.core.playback.model.MediaCategory
import com.oblera.publishing.hermes.core.playback.model.MediaStartMode
import com.oblera.publishing.hermes.core.playback.model.MediaStreamType
import com.oblera.publishing.hermes.playback.extensions.createMetadataExtras
import com.oblera.publishing.hermes.playback.model.Chapter
import com.oblera.publishing.hermes.playback.model.MediaAdvertData
import com.oblera.publishing.hermes.playback.model.MediaAssetType
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.model.MediaTags
import com.oblera.publishing.hermes.playback.model.MediaVideoAccessRestriction

import javax.inject.Inject

/**
 * Injected with an empty constructor; it is reached from createFromMedia, which supplies every
 * argument from a Media.
 */
class MediaItemCreator @Inject constructor() {
    /**
     * The media ID is the asset ID as a decimal string, for example 1234 gives "1234". In the
     * metadata, seriesTitle is the title and episodeTitle fills both subtitle and artist. A null
     * imageUrl leaves the artwork unset. The extras get the category object rather than
     * categoryId. A null isVertical is stored as false, so the extras never carry a null
     * orientation. Only the parameters passed to the builders or to createMetadataExtras reach the
     * item; the others have no effect on the result.
     */
    fun create(
        assetId: Long,
        provider: String,
        uri: Uri,
        customCacheKey: String?,
        mimeType: String?,
        adsConfiguration: AdsConfiguration?,
        seriesTitle: String?,
        episodeTitle: String?,
        imageUrl: String?,
        isPodcast: Boolean,
        isTts: Boolean,
        ttsShareUrl: String?,
        articleId: String?,
        originUri: String?,
        assetType: MediaAssetType,
        categoryId: Long?,
        mediaCategory: MediaCategory?,
        startMode: MediaStartMode,
        streamType: MediaStreamType,
        streamUrl: String,
        accessRestriction: MediaVideoAccessRestriction,
        mediaTags: MediaTags,
        customProperties: MediaCustomProperties,
        totalDuration: Long,
        ageLimit: Int?,
        advertData: MediaAdvertData?,
        nextAssetId: String?,
        castAdsUrl: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
        hasSubtitles: Boolean,
        isVertical: Boolean?,
        isShowAds: Boolean,
        chapters: List<Chapter>,
    ): MediaItem =
        MediaItem.Builder()
            .setMediaId(assetId.toString())
            .setUri(uri)
            .setCustomCacheKey(customCacheKey)
            .setMimeType(mimeType)
            .setAdsConfiguration(adsConfiguration)
            .setMediaMetadata(
                MediaMetadata
                    .Builder()
                    .setTitle(seriesTitle)
                    .setSubtitle(episodeTitle)
                    .setArtist(episodeTitle)
                    .setArtworkUri(imageUrl?.toUri())
                    .setExtras(
                        createMetadataExtras(
                            mediaId = assetId,
                            provider = provider,
                            isPodcast = isPodcast,
                            isTts = isTts,
                            category = mediaCategory,
                            assetType = assetType,
                            startMode = startMode,
                            streamType = streamType,
                            url = streamUrl,
                            accessRestrictions = accessRestriction,
                            mediaTags = mediaTags,
                            mediaCustomProperties = customProperties,
                            totalDuration = totalDuration,
                            mediaAdvertData = advertData,
                            castAdsUrl = castAdsUrl,
                            seasonNumber = seasonNumber,
                            episodeNumber = episodeNumber,
                            hasSubtitles = hasSubtitles,
                            isVertical = isVertical ?: false,
                            isShowAds = isShowAds,
                            chapters = chapters
                        ),
                    ).build(),
            ).build()
}
