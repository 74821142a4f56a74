/*
 * Callback through which a podcast section reports a tapped playlist id.
 */
package com.oblera.publishing.hermes.podcasts.adapter.section

interface PodcastSectionClickListener {
    fun onPlaylistClick(playlistId: String)
}
