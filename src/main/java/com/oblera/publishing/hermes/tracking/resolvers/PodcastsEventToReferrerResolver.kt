/*
 * Resolves podcast view events to podcast referrers; anything that is not a PodcastEvent.View
 * gives null through the safe cast. The podcasts page and for-you views map to fixed referrer
 * objects, while playlist, episode and program views carry their id and provider into a new
 * referrer.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.ForYouPodcastsReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.tracking.model.PodcastPageReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsEpisodeReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsPlaylistReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsProgramReferrer
import com.oblera.publishing.hermes.tracking.model.Referrer

internal class PodcastsEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? {
        return (event as? PodcastEvent.View)?.let {
            // This when is the lambda's value and has no else branch, so it must be exhaustive: a
            // new View subtype needs its own branch here before the code compiles.
            when (it) {
                is PodcastEvent.View.PodcastsPage -> {
                    PodcastPageReferrer
                }

                is PodcastEvent.View.ForYouPodcasts -> {
                    ForYouPodcastsReferrer
                }

                is PodcastEvent.View.PodcastsPlaylistPage -> {
                    PodcastsPlaylistReferrer(id = it.id, provider = it.provider)
                }

                is PodcastEvent.View.PodcastsEpisodePage -> {
                    PodcastsEpisodeReferrer(id = it.id, provider = it.provider)
                }

                is PodcastEvent.View.PodcastsProgramPage -> {
                    PodcastsProgramReferrer(id = it.id, provider = it.provider)
                }
            }
        }
    }
}
