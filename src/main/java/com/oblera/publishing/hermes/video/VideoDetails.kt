/*
 * Pairs a player Video with its list of related video items.
 */
package com.oblera.publishing.hermes.video

import io.oblera.svp.player.model.Video

data class VideoDetails(
    val video: Video,
    val relatedVideos: List<RelatedVideo>,
)
