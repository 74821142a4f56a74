package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.iris.model.video.VideoSection

/**
 * A playable [media] in an article. Built with the media as `type`, its `tags` and `section`,
 * read as [media], [tagIds] and [videoSection].
 */
class MediaComponent(
    type: Media,
    tags: List<String>,
    section: VideoSection?,
    val tallMobile: Boolean,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
    val aspectRatio: Float?,
) : Component(TYPE, requires, fallbackFor) {
    val media: Media = type
    val tagIds: List<String> = tags
    val videoSection: VideoSection? = section

    companion object {
        const val TYPE = "media"
    }
}
