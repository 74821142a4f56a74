package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.video.model.RelatedVideo

/**
 * Forwards a related video click to [VideoFragment.onClick]
 */
internal class OnRelatedVideoClick(private val receiver: VideoFragment) :
    (RelatedVideo) -> Unit {
    /**
     * Holds the fragment strongly for as long as this instance lives.
     */
    override fun invoke(video: RelatedVideo) {
        receiver.onClick(video)
    }
}
