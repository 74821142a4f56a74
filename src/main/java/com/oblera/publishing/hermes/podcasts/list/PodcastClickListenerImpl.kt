/*
 * Handles a podcast tap by navigating from the podcasts list to the podcast details screen through
 * the given context, passing the podcast id and provider as the destination's arguments.
 */
package com.oblera.publishing.hermes.podcasts.list

import android.content.Context
import com.oblera.publishing.article.component.podcast.PodcastClickListener
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

class PodcastClickListenerImpl : PodcastClickListener {

    override fun onPodcastClick(
            context: Context,
            podcastId: Long,
            podcastProvider: String
    ) {
        context.navigateWithDirections(
                PodcastsFragmentDirections.actionPodcastsToPodcastDetailsFragment(
                        podcastId,
                        podcastProvider
                )
        )
    }
}
