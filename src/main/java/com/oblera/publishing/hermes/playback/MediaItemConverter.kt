/*
 * Turns a Media into a streamable Media3 MediaItem. mediaItemFromMedia gets the playable URL from
 * StreamUrlCreator, works out a MIME type from that URL, builds the client-side ad configuration
 * and the VMAP URL for casting, and passes all of it to MediaItemCreator through createFromMedia.
 * The class keeps no state between calls.
 */
package com.oblera.publishing.hermes.playback

import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.AdsConfiguration
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util

import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.stream.client.VideoData
import com.oblera.publishing.stream.client.android.video.StreamUrlCreator

import javax.inject.Inject

class MediaItemConverter @Inject constructor(
    private val streamUrlCreator: StreamUrlCreator,
    private val customPropertiesCreator: CustomPropertiesCreator,
    private val vmapUrlProvider: StreamVMAPUrlProvider,
    private val mediaItemCreator: MediaItemCreator,
) {
    suspend fun mediaItemFromMedia(
        videoObject: Media,
        originUri: String?,
        mediaRootContext: MediaRootContext? = null,
    ): MediaItem {
        // The access level is the key of the first entry whose value is true, in the map's
        // iteration order. For example, {"login" to false, "plus" to true} gives "plus". It is
        // null when the map is empty or no entry is true.
        val accessLevel =
            videoObject.videoAccessMap.filter { it.value }.entries.firstOrNull()?.key
        val streamUrl = videoObject.streamUrl
        val videoData = VideoData(
            id = videoObject.id,
            isTokenSecured = videoObject.isTokenSecured,
            provider = videoObject.provider,
            streamUrl = streamUrl,
            accessLevel = accessLevel,
        )
        val url = streamUrlCreator.create(videoData)
        // The MIME type comes from the URL that StreamUrlCreator returns, not from
        // Media.streamUrl. An HLS URL maps to M3U8, and TYPE_OTHER (such as a plain progressive
        // file path) maps to MP4. Any other inferred type, such as DASH or SmoothStreaming, throws
        // IllegalStateException, so the whole conversion fails.
        val type = Util.inferContentType(url.toUri())
        val mimeType = when (type) {
            C.TYPE_HLS -> MimeTypes.APPLICATION_M3U8
            C.TYPE_OTHER -> MimeTypes.VIDEO_MP4
            else -> throw IllegalStateException("Unsupported")
        }

        val uri = videoObject.adsUri.toUri()
        // The same adsUri serves as both the ads identifier and the ad tag URI of the
        // configuration.
        val adConfig = AdsConfiguration.Builder(uri).setAdTagUri(uri).build()

        // This VMAP URL is always requested for DeviceType.TV, whatever device is playing. It only
        // reaches the item as castAdsUrl, next to the client-side adConfig.
        val castVmapUrlString = vmapUrlProvider.getVMAPUrl(
            assetId = videoObject.id,
            provider = videoObject.provider,
            deviceType = DeviceType.TV,
            isShowAds = videoObject.isShowAds,
        )
        // A null customCacheKey leaves Media3 to key cached data by the URI.
        return mediaItemCreator.createFromMedia(
            media = videoObject,
            uri = url.toUri(),
            customCacheKey = null,
            mimeType = mimeType,
            adsConfiguration = adConfig,
            originUri = originUri,
            customProperties = MediaCustomProperties(
                properties = customPropertiesCreator.createCustomProperties(videoObject.id, mediaRootContext = mediaRootContext),
            ),
            castAdsUrl = castVmapUrlString,
            isShowAds = videoObject.isShowAds,
        )
    }
}
