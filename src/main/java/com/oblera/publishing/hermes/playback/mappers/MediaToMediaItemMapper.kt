/*
 * Converts a playback Media into a Media3 MediaItem. mediaItemFromMedia picks a stream url, either
 * raw or tokenized depending on an experiment flag, and infers the MIME type from that url. It
 * then builds an optional ads configuration from the ad tag and asks the VMAP provider for a VMAP
 * url. Everything, together with custom properties and access restrictions, is handed to
 * MediaItemCreator. The experiment flag is read on every call, so items built at different times
 * may use different url kinds.
 */
package com.oblera.publishing.hermes.playback.mappers

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util
import com.oblera.publishing.hermes.advertising.video.vmap.StreamVMAPUrlProvider
import com.oblera.publishing.hermes.advertising.video.vmap.VmapUrlMetadata
import com.oblera.publishing.hermes.core.configuration.DeviceType
import com.oblera.publishing.hermes.core.media.model.MediaImage
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaType
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.MediaItemCreator
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.CustomPropertiesCreator
import com.oblera.publishing.hermes.playback.model.MediaCustomProperties
import com.oblera.publishing.hermes.playback.model.MediaTags
import com.oblera.publishing.hermes.playback.model.VideoAdditionalData
import com.oblera.publishing.hermes.playback.player.tokenization.DeferredTokenizationExperiment
import com.oblera.publishing.stream.client.VideoData
import com.oblera.publishing.stream.client.android.video.StreamUrlCreator

class MediaToMediaItemMapper(
    private val customPropertiesCreator: CustomPropertiesCreator,
    private val vmapUrlProvider: StreamVMAPUrlProvider,
    private val mediaItemCreator: MediaItemCreator,
    private val streamUrlCreator: StreamUrlCreator,
    private val experimentManager: ExperimentManager,
) {

    suspend fun mediaItemFromMedia(
        media: Media,
        originUri: String?,
        mediaRootContext: MediaRootContext
    ): MediaItem {
        // MediaImage.create may return null, and in that case no artwork url is passed on.
        val elephantMediaImageUrl: String? =
            MediaImage.create(media.imageId, MediaImage.Size.S440X440Q80)?.toString()
        // With deferred tokenization the raw stream url is used; otherwise a tokenized url is requested
        val url = if (experimentManager.isEnabled(DeferredTokenizationExperiment)) {
            media.streamUrl
        } else {
            // Keeps only the access flags whose value is true. The first such key, in the map's
            // iteration order, is sent as the DRM value, so with no true flags the value is null.
            val drm = media.accessFlags.filterValues {
                it
            }
            streamUrlCreator.createUrl(
                VideoData(
                    media.id,
                    media.videoType,
                    media.brand,
                    media.streamUrl,
                    drm.keys.firstOrNull(),
                )
            )
        }
        val uri = Uri.parse(url)
        // Only HLS and CONTENT_TYPE_OTHER, which is treated as progressive MP4, are accepted. A
        // DASH url, for example one ending in .mpd, makes the call throw IllegalStateException.
        val mimeType = when (Util.inferContentType(uri)) {
            C.CONTENT_TYPE_HLS -> MimeTypes.APPLICATION_M3U8
            C.CONTENT_TYPE_OTHER -> MimeTypes.VIDEO_MP4
            else -> error("Unsupported")
        }
        val adTagUri = media.adTagUrl?.let { Uri.parse(it) }
        // The ad tag uri also serves as the ads id, so items with the same tag share one ads id.
        // With no ad tag there is no ads configuration.
        val adsConfiguration = adTagUri?.let {
            MediaItem.AdsConfiguration.Builder(it)
                .setAdsId(it)
                .build()
        }
        // Advert data, width, height, vertical and autoplay come only from VideoAdditionalData.
        // Any other kind of additional data yields nulls, and isVertical becomes false.
        val additionalData = media.additionalData as? VideoAdditionalData
        // The VMAP metadata always declares a TV device, whatever device the app runs on.
        val metadata = VmapUrlMetadata(media.id, media.brand, DeviceType.TV, media.isSponsored, null, false)
        val vmapUrl = vmapUrlProvider.getVmapUrl(metadata)
        // The chosen url becomes the item's uri, while the original media.streamUrl is passed
        // separately. The podcast and TTS flags are derived from media.type.
        return mediaItemCreator.createMediaItem(
            media.id,
            media.brand,
            Uri.parse(url),
            null,
            mimeType,
            adsConfiguration,
            media.title,
            media.subtitle,
            elephantMediaImageUrl,
            media.type == MediaType.PODCAST,
            media.type == MediaType.TTS,
            toAssetType(media.type),
            media.category,
            media.startMode,
            media.streamType,
            media.streamUrl,
            media.accessFlags.mapToMediaVideoAccessRestriction(),
            MediaTags(media.tags),
            MediaCustomProperties(
                customPropertiesCreator.createProperties(media.id, mediaRootContext)
            ),
            media.duration,
            additionalData?.advertData,
            vmapUrl,
            additionalData?.width,
            additionalData?.height,
            additionalData?.isVertical ?: false,
            additionalData?.isAutoplay,
            media.isSponsored
        )
    }
}
