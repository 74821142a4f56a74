/*
 * Builds the navigation actions that leave the podcasts list. Each companion factory wraps its
 * values in a private NavDirections data class. That class pairs a fixed action id with a new
 * Bundle whose keys a receiving screen must read by the same names.
 */
package com.oblera.publishing.hermes.podcasts.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.podcasts.R

class PodcastsFragmentDirections private constructor() {
  companion object {
    fun actionPodcastsToPodcastDetailsFragment(podcastId: Long, provider: String): 
        NavDirections = ActionPodcastsToPodcastDetailsFragment(podcastId, provider)

    fun actionPodcastsToPodcastsPlaylistFragment(playlistId: String): NavDirections =
        ActionPodcastsToPodcastsPlaylistFragment(playlistId)
  }

  private data class ActionPodcastsToPodcastDetailsFragment(
    val podcastId: Long,
    val provider: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_podcasts_to_podcastDetailsFragment

    /**
     * Rebuilt on every read, so each caller gets its own Bundle, while data-class equality still
     * compares only podcastId and provider.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("podcastId", this.podcastId)
        result.putString("provider", this.provider)
        return result
      }
  }

  private data class ActionPodcastsToPodcastsPlaylistFragment(
    val playlistId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_podcasts_to_podcastsPlaylistFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("playlistId", this.playlistId)
        return result
      }
  }
}
