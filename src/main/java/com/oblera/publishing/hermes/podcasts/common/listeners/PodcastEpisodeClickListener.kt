/*
 * Navigates from any context to an episode's page through the podcasts navigation graph.
 */
package com.oblera.publishing.hermes.podcasts.common.listeners

import android.content.Context
import com.oblera.publishing.hermes.podcasts.NavPodcastsDirections
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

/** Opens an episode's page. */
interface PodcastEpisodeClickListener {
    fun onPodcastClick(context: Context, episodeId: Long, provider: String?)
}

class PodcastEpisodeClickListenerImpl : PodcastEpisodeClickListener {
    override fun onPodcastClick(context: Context, episodeId: Long, provider: String?) {
        // The navigation action receives an empty string in place of a null provider.
        context.navigateWithDirections(NavPodcastsDirections.actionPodcastEpisodeFragment(episodeId, provider.orEmpty()))
    }
}
