/*
 * Builds navigation actions that leave the podcasts section screen. The action to a podcast is
 * built here as a private data class, which packs its two arguments into a Bundle. The category
 * and episode actions are handed to NavPodcastsDirections.
 */
package com.oblera.publishing.hermes.podcasts.section

import android.os.Bundle
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.podcasts.NavPodcastsDirections
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.model.Source

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class PodcastsSectionFragmentDirections private constructor() {
  private data class ActionPodcastsToPodcastFragment(
    public val podcastId: Long,
    public val provider: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_podcasts_to_podcastFragment
    /**
     * Each read builds a new Bundle, and the keys "podcastId" and "provider" must match the
     * argument names the destination expects.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("podcastId", this.podcastId)
        result.putString("provider", this.provider)
        return result
      }
  }

  public companion object {
    public fun actionPodcastsToPodcastFragment(podcastId: Long, provider: String): NavDirections =
        ActionPodcastsToPodcastFragment(podcastId, provider)

    /**
     * The defaults let callers give only a playlist id and a provider, which makes an online
     * category with no blend or title that is not marked as currently listening.
     */
    public fun actionPodcastCategoryFragment(
      playlistId: String,
      provider: String,
      blend: String? = null,
      title: String? = null,
      isCurrentlyListening: Boolean = false,
      source: Source = Source.ONLINE,
    ): NavDirections =
        NavPodcastsDirections.actionPodcastCategoryFragment(playlistId, provider, blend, title,
            isCurrentlyListening, source)

    public fun actionPodcastEpisodeFragment(episodeId: Long, provider: String): NavDirections =
        NavPodcastsDirections.actionPodcastEpisodeFragment(episodeId, provider)
  }
}
