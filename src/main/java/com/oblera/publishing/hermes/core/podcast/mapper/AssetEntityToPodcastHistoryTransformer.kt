/*
 * Maps an asset entity paired with a progress value into a PodcastEpisode, as an RxJava Function
 * usable in a map step. apply unpacks the pair and hands both parts to convertToPodcastHistory.
 * That method picks a stream URL, secures it through the Tokenizer when the entity's configuration
 * asks for it, and builds an audio Video from the entity's fields. The result wraps the normalized
 * Video with the unchanged progress and the source entity. Securing blocks the calling thread on
 * the Tokenizer's Single.
 */
package com.oblera.publishing.hermes.core.podcast.mapper

import com.oblera.publishing.hermes.core.extensions.toEpochMillis
import com.oblera.publishing.hermes.core.normalizeForLooping
import com.oblera.publishing.hermes.core.podcast.model.PodcastEpisode
import com.oblera.publishing.logger.getLogger
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.oblera.publishing.stream.client.model.asset.StreamType
import com.oblera.publishing.stream.client.secure.Tokenizer
import io.reactivex.functions.Function
import io.oblera.svp.player.model.Video

internal class AssetEntityToPodcastHistoryTransformer(
    private val tokenizer: Tokenizer
) : Function<Pair<AssetEntity, Long>, PodcastEpisode> {

    override fun apply(t: Pair<AssetEntity, Long>): PodcastEpisode {
        return convertToPodcastHistory(t.first, t.second)
    }

    private fun convertToPodcastHistory(assetEntity: AssetEntity, progress: Long): PodcastEpisode {
        // The mp4 URL wins; hls is used only when mp4 is null.
        val streamURL = assetEntity.streamUrls.mp4 ?: assetEntity.streamUrls.hls
        // A null configuration or null properties counts as not secured.
        val tokenSecured = assetEntity.streamConfiguration?.properties?.contains("tokenSecured") ?: false
        // Only a value equal to true under either key marks the asset premium; a null map, a
        // missing key or any other value does not.
        val isPremium = assetEntity.additional?.access?.get("plus") == true ||
                assetEntity.additional?.access?.get("premium") == true

        val protectedProgramURL = if (tokenSecured) {
            val single = if (isPremium) {
                // assetId, provider, streamUrl
                tokenizer.tokenizeSecuredPremiumVideo(
                    assetEntity.id.toString(), assetEntity.provider, streamURL
                )
            } else {
                // Non-premium secured video is tokenized without the asset id.
                tokenizer.tokenizeSecuredVideo(assetEntity.provider, streamURL)
            }
            // Falls back to the unsecured URL when tokenizing fails
            try {
                // Waits for the Tokenizer's Single; an error it emits surfaces here as an
                // exception.
                single.blockingGet()
            } catch (e: Exception) {
                getLogger().i(e) { "Unable to secure URL $streamURL" }
                streamURL
            }
        } else {
            streamURL
        }

        val podcastEpisode = Video(
            url = protectedProgramURL,
            startMode = Video.StartMode.MANUAL,
            imageUrl = assetEntity.images.main,
            assetId = assetEntity.id,
            title = assetEntity.title,
            category = Video.Category(
                assetEntity.category.id.toString(),
                assetEntity.category.title,
                null
            ),
            flightTimes = Video.FlightTimes(0L, null),
            type = when (assetEntity.streamType) {
                StreamType.LIVE -> Video.StreamType.LIVE
                StreamType.VOD -> Video.StreamType.VOD
                StreamType.WAS_LIVE -> Video.StreamType.WAS_LIVE
            },
            assetType = Video.AssetType.AUDIO,
            duration = assetEntity.duration,
            creationDate = (assetEntity.published ?: assetEntity.created).toEpochMillis(),
            additional = mutableMapOf<String, Any>().apply {
                // This is the only entry in the additional map, and it flags the Video as a
                // podcast.
                put("isPodcast", true)
            }
        )
        return PodcastEpisode(podcastEpisode.normalizeForLooping(), progress, assetEntity)
    }
}
