/*
 * Builds a VideoReferrer from the data of a video view event and returns null for every other
 * event type.
 */
package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.VideoEvent
import com.oblera.publishing.hermes.tracking.model.VideoReferrer

internal class VideoEventToReferrerResolver : EventToReferrerResolver {
    /**
     * Only VideoEvent.View matches; other VideoEvent kinds also give null.
     */
    override fun resolve(event: Event): Referrer? =
        if (event is VideoEvent.View) {
            // The video id and category are copied unchanged from the event data.
            event.getVideoReferrer()
        } else {
            null
        }
}

/**
 * The event name is always "Page". The technical url becomes url, and the title becomes name.
 */
private fun VideoEvent.View.getVideoReferrer(): VideoReferrer = VideoReferrer(
    id = data.videoId,
    type = "Page",
    category = data.category,
    name = data.title,
    url = data.videoTechnicalUrl,
)
