/*
 * Turns a PodcastEpisode into a ComponentState; isAHero is false unless given.
 */
package com.oblera.publishing.article

import com.oblera.publishing.hermes.core.podcast.model.PodcastEpisode

interface PodcastEpisodeConverter {
    fun apply(podcast: PodcastEpisode, isAHero: Boolean = false): ComponentState
}
