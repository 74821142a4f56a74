/*
 * Builds the NavDirections objects used to navigate away from the podcast episode screen. The
 * category and episode routes are forwarded to the shared NavPodcastsDirections actions, while the
 * self and podcast routes are local private data classes that pair an action id with its
 * arguments. Each arguments getter builds a fresh Bundle on every read, and its keys must match
 * the argument names the destination reads.
 */
package com.oblera.publishing.hermes.podcasts.episode

import android.os.Bundle

import androidx.navigation.NavDirections

import com.oblera.publishing.hermes.podcasts.NavPodcastsDirections
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.model.Source

class PodcastEpisodeFragmentDirections private constructor() {
    companion object {
        /**
         * Only playlistId and provider are required; the rest default to no blend, no title, not
         * currently listening and the ONLINE source before being passed on unchanged.
         */
        fun actionPodcastCategoryFragment(
            playlistId: String,
            provider: String,
            blend: String? = null,
            title: String? = null,
            isCurrentlyListening: Boolean = false,
            source: Source = Source.ONLINE
        ): NavDirections =
            NavPodcastsDirections.actionPodcastCategoryFragment(
                playlistId,
                provider,
                blend,
                title,
                isCurrentlyListening,
                source
            )

        fun actionPodcastEpisodeFragment(
            episodeId: Long,
            provider: String
        ): NavDirections =
            NavPodcastsDirections.actionPodcastEpisodeFragment(episodeId, provider)

        /**
         * Re-targets this same screen, so one episode can open another episode with the given id
         * and provider.
         */
        fun actionPodcastEpisodeFragmentSelf(episodeId: Long, provider: String): NavDirections =
            ActionPodcastEpisodeFragmentSelf(episodeId, provider)

        fun actionPodcastEpisodeFragmentToPodcastFragment(podcastId: Long, provider: String): NavDirections =
            ActionPodcastEpisodeFragmentToPodcastFragment(podcastId, provider)
    }

    /**
     * Being a data class, two instances with the same episodeId and provider compare equal.
     */
    private data class ActionPodcastEpisodeFragmentSelf(val episodeId: Long, val provider: String)
        : NavDirections {

        override val actionId: Int = R.id.action_podcastEpisodeFragment_self

        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys episodeId and provider here must stay identical to the names the
                // destination reads.
                putLong("episodeId", episodeId)
                putString("provider", provider)
            }
    }

    private data class ActionPodcastEpisodeFragmentToPodcastFragment(val podcastId: Long, val provider: String)
        : NavDirections {

        override val actionId: Int = R.id.action_podcastEpisodeFragment_to_podcastFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // This route sends a podcastId rather than an episodeId, keyed as podcastId.
                putLong("podcastId", podcastId)
                putString("provider", provider)
            }
    }
}
