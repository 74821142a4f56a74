/*
 * Pairs a playable Video with a progress value and the asset entity it was built from.
 */
package com.oblera.publishing.hermes.core.podcast.model

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import io.oblera.svp.player.model.Video

data class PodcastEpisode(val podcast: Video, val progress: Long, val assetEntity: AssetEntity)
