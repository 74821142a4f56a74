/*
 * Maps five podcast referrer kinds to origin objects keyed by the app name, and returns null when
 * none matches. Each check returns at once, so the first matching type wins. All branches share
 * createPodcastsOrigin, which derives both the id type and @type from the EventObjectType.
 */
package com.oblera.publishing.hermes.pulse.origin

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.assignId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.tracking.model.ForYouPodcastsReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastPageReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsEpisodeReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsPlaylistReferrer
import com.oblera.publishing.hermes.tracking.model.PodcastsProgramReferrer
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.util.Locale

internal class PodcastOriginResolver(
    private val appName: String
) : OriginResolver {
    override fun resolve(referer: Referrer): JsonObject? {
        if (referer is PodcastPageReferrer) {
            return createPodcastsOrigin(EventObjectType.PAGE, "podcastsPage")
        }
        if (referer is ForYouPodcastsReferrer) {
            return createPodcastsOrigin(EventObjectType.LISTING, "forYouPodcasts")
        }
        // Playlist, episode and program names embed the provider and id, e.g. provider "p1" with
        // id 9 gives "podcastPlaylistPage:p1:9".
        if (referer is PodcastsPlaylistReferrer) {
            return createPodcastsOrigin(
                EventObjectType.LISTING,
                "podcastPlaylistPage:${referer.provider}:${referer.id}"
            )
        }
        if (referer is PodcastsEpisodeReferrer) {
            return createPodcastsOrigin(EventObjectType.PAGE, "podcastEpisodePage:${referer.provider}:${referer.id}")
        }
        if (referer is PodcastsProgramReferrer) {
            return createPodcastsOrigin(EventObjectType.PAGE, "podcastProgramPage:${referer.provider}:${referer.id}")
        }
        return null
    }

    /**
     * Uses the lowercased nameType as the id type and replaces every colon in the name with an
     * underscore for the id. Thus "podcastEpisodePage:p1:9" appears as "podcastEpisodePage_p1_9"
     * in the id, while the name field keeps the colons. No url is set.
     */
    private fun createPodcastsOrigin(type: EventObjectType, name: String): JsonObject {
        return JsonObject().apply {
            assignId(
                appName,
                type.nameType.lowercase(Locale.ROOT),
                name.replace(":", "_")
            )
            set("@type", type.nameType)
            set("name", name)
        }
    }
}
