package com.oblera.publishing.hermes.podcasts.shared.playnext

import javax.inject.Inject

/**
 * Whether more episodes follow a podcast episode that ends the player's list: only one played on
 * its own. A list the reader started (a playlist, or episodes that already followed) ends there.
 */
internal class ShouldPlayNextPodcastsEvaluator @Inject constructor() {
    fun evaluate(
        isPodcast: Boolean,
        playlistSize: Int,
    ): Boolean = isPodcast && playlistSize == 1
}
