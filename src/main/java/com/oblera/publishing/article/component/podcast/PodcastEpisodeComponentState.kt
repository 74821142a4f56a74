/*
 * Holds the state of a podcast episode component: the episode video, its article and experiment
 * context, and playback fields such as position, playWhenReady and impressionTracked that stay
 * mutable after construction.
 */
package com.oblera.publishing.article.component.podcast

import android.content.Intent

import com.oblera.publishing.article.component.media.MediaComponentState
import com.oblera.publishing.hermes.core.podcast.experiments.model.Experiment
import com.oblera.publishing.hermes.core.podcast.experiments.model.Variant

import io.oblera.svp.player.model.Video

/**
 * As a data class, its var fields such as position count in equals and hashCode; the base class
 * receives null first and the same returnIntent.
 */
data class PodcastEpisodeComponentState (
    var type: PodcastEpisodeType,
    override val imageUrl: String?,
    override val returnIntent: Intent?,
    val experiment: Experiment?,
    val variant: Variant?,
    override var position: Double = 0.0,
    val articleId: String?,
    val articleUrl: String?,
    var impressionTracked: Boolean = false,
    val durationText: String,
    var playWhenReady: Boolean = false,
    val isLoggedIn: Boolean = false,
    val podcast: Video,
    override var podcastImageAsset: PodcastImageAsset? = null,
    val description: String? = null
) : MediaComponentState(null, returnIntent = returnIntent), PodcastImageAssetHolder
