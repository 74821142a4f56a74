package com.oblera.publishing.article.listener

import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Single abstract method, so callers can pass a lambda.
 */
fun interface PodcastPlayPauseClickListener {

    /**
     * Invoked when the podcast play/pause button is clicked.
     *
     * @param play indicates which action was triggered.
     */
    fun onClick(play: Boolean, referrer: Referrer)
}
