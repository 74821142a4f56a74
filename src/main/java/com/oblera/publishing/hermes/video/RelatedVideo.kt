/*
 * List item wrapping a player Video and exposing its title, category title, duration and image
 * URL. Its id is always null.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.adapter.Item
import io.oblera.svp.player.model.Video

data class RelatedVideo(val video: Video) : Item {
    val title = video.title
    val section = video.category.title
    val duration = video.duration
    val imageUrl = video.imageUrl

    override fun getId(): Any? = null
}
