package com.oblera.publishing.hermes.core.flexbox

import com.oblera.publishing.flexboxer.model.Box
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.iris.model.video.VideoAsset

/**
 * Data class for representing the "video" box.
 *
 * @property subtype determines how this video box will be initialized, "looping" marks a looped video
 * @property startMode determines whether video will start playing automatically, defaults to "auto"
 * @property imageAsset the asset with the thumbnail image
 * @property videoAsset the asset with the video element
 */
data class VideoBox(
        val subtype: String? = null,
        val startMode: String? = "auto",
        val imageAsset: ImageAsset?,
        val videoAsset: VideoAsset
) : Box(type = "video") {

    /**
     * A null subtype means the video is not looped. The match ignores case, so "Looping" and
     * "LOOPING" both count as looped.
     */
    fun isLooped(): Boolean = subtype?.equals("looping", ignoreCase = true) ?: false
}
