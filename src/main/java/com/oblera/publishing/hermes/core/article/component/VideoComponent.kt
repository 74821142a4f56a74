package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.MediaProvider
import com.oblera.publishing.hermes.core.article.model.Text
import com.oblera.publishing.iris.model.video.VideoAsset

/**
 * A video component is used to render a video in an article and its thumbnail if relevant.
 *
 */
public data class VideoComponent(
    val videoAsset: VideoAsset,
    val imageAsset: ImageAsset,
    val startMode: StartMode = StartMode.AUTO,
    val changes: Changes?,
    val title: Text? = null,
    val description: Text? = null,
    val looped: Boolean,
    val provider: MediaProvider,
    override val requires: List<String>,
    override val fallbackFor: List<String>,

    ) : Component(TYPE, requires, fallbackFor) {
    public companion object {
        /**
         * Handed to Component as the type of every video component, whatever its asset or start
         * mode.
         */
        public const val TYPE = "video"
    }

    /**
     * Defines how a video asset should be played back.
     */
    public enum class StartMode {
        MANUAL,

        /**
         * AUTO is the startMode used when none is given to the constructor.
         */
        AUTO,

        SILENT
    }
}
