/*
 * Holds the episode screen's arguments and reads them back from a navigation Bundle.
 */
package com.oblera.publishing.hermes.podcasts.episode

import android.os.Bundle
import androidx.navigation.NavArgs

/** The episode screen's arguments: the episode and its provider. */
data class PodcastEpisodeFragmentArgs(
    val episodeId: Long,
    val provider: String,
) : NavArgs {

    /**
     * Bundle.getLong gives 0 for an absent episodeId, and a null provider becomes an empty string.
     */
    companion object {
        /**
         * JvmStatic lets Java callers reach fromBundle on the class itself.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastEpisodeFragmentArgs =
            PodcastEpisodeFragmentArgs(
                episodeId = bundle.getLong("episodeId"),
                provider = bundle.getString("provider").orEmpty(),
            )
    }
}
