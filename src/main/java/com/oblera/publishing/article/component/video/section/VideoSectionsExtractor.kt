package com.oblera.publishing.article.component.video.section

import com.oblera.publishing.iris.model.video.VideoSection

/** The sections a video stands in, for the keywords of the ad beside it. */
object VideoSectionsExtractor {

    /** The [videoSection]'s title (its id where it has none), then each parent's, innermost first. */
    fun extractVideoSections(videoSection: VideoSection?): List<String> =
        generateSequence(videoSection) { it.parent }.map { it.title ?: it.id }.toList()
}
