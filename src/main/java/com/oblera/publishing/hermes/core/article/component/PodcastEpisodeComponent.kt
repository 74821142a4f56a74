/*
 * Models a podcast episode as a component built from a video asset and an image asset, with
 * nullable changes, title and description and a required media provider. It passes type "video" to
 * Component, not a podcast-specific string, along with the caller's requires and fallbackFor.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.model.Changes
import com.oblera.publishing.hermes.core.article.model.MediaProvider
import com.oblera.publishing.hermes.core.article.model.Text
import com.oblera.publishing.iris.model.video.VideoAsset

/**
 * inExperiment is the only var, so it can change after construction; startMode defaults to AUTO,
 * and title and description default to null.
 */
data class PodcastEpisodeComponent(
    val videoAsset: VideoAsset,
    val imageAsset: ImageAsset,
    val startMode: VideoComponent.StartMode = VideoComponent.StartMode.AUTO,
    val changes: Changes?,
    val title: Text? = null,
    val description: Text? = null,
    val provider: MediaProvider,
    var inExperiment: Boolean = false,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "video"
    }
}
