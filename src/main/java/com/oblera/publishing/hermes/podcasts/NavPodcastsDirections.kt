/*
 * Builds the NavDirections for the podcast screens' global actions. Each companion factory returns
 * a direction whose actionId names the action and whose arguments bundle holds the destination's
 * arguments under fixed keys. The argument classes are private, so callers only see NavDirections.
 */
package com.oblera.publishing.hermes.podcasts

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.podcasts.category.model.Source

/** The podcast screens' global actions in nav_graph_ui. */
class NavPodcastsDirections private constructor() {
    private data class ActionPodcastCategoryFragment(
        val playlistId: String,
        val provider: String,
        val blend: String?,
        val title: String?,
        val isCurrentlyListening: Boolean,
        val source: Source,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_podcastCategoryFragment
        /**
         * A new Bundle is built on every read. The keys must match the argument names the
         * destination reads; a null blend or title is stored as a null entry.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("playlistId", playlistId)
                putString("provider", provider)
                putString("blend", blend)
                putString("title", title)
                putBoolean("isCurrentlyListening", isCurrentlyListening)
                // Source is stored as a Serializable, so the destination must read it back the
                // same way.
                putSerializable("source", source)
            }
    }

    private data class ActionPodcastEpisodeFragment(val episodeId: Long, val provider: String) : NavDirections {
        override val actionId: Int = R.id.action_global_podcastEpisodeFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putLong("episodeId", episodeId)
                putString("provider", provider)
            }
    }

    companion object {
        /**
         * Only playlistId and provider are required. By default the category opens online, not as
         * currently listening, with no blend or title.
         */
        fun actionPodcastCategoryFragment(
            playlistId: String,
            provider: String,
            blend: String? = null,
            title: String? = null,
            isCurrentlyListening: Boolean = false,
            source: Source = Source.ONLINE,
        ): NavDirections = ActionPodcastCategoryFragment(playlistId, provider, blend, title, isCurrentlyListening, source)

        fun actionPodcastEpisodeFragment(episodeId: Long, provider: String): NavDirections =
            ActionPodcastEpisodeFragment(episodeId, provider)

        /**
         * This action takes no arguments, so a plain ActionOnlyNavDirections is enough.
         */
        fun actionGlobalPodcastsSectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_podcastsSectionFragment)
    }
}
