/*
 * Handles a playlist tap by navigating from the podcasts list to the playlist screen with the
 * playlist id. It uses the context captured when the listener was built.
 */
package com.oblera.publishing.hermes.podcasts.list

import android.content.Context
import com.oblera.publishing.hermes.podcasts.adapter.section.PodcastSectionClickListener
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections

class PodcastListPodcastSectionClickListener(
        private val context: Context
): PodcastSectionClickListener {

    override fun onPlaylistClick(playlistId: String) {
        context.navigateWithDirections(
                PodcastsFragmentDirections.actionPodcastsToPodcastsPlaylistFragment(playlistId)
        )
    }
}
