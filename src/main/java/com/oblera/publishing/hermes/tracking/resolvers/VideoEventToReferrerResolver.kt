package com.oblera.publishing.hermes.tracking.resolvers

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import com.oblera.publishing.hermes.tracking.model.VideoEvent
import com.oblera.publishing.hermes.tracking.model.VideoReferrer

internal class VideoEventToReferrerResolver : EventToReferrerResolver {
    override fun resolve(event: Event): Referrer? =
        if (event is VideoEvent.View) {
            event.getVideoReferrer()
        } else {
            null
        }
}

/**
 * The event name is always "Page". The category becomes contentCategory, and videoUrl becomes url.
 */
private fun VideoEvent.View.getVideoReferrer(): VideoReferrer = VideoReferrer(
    id = data.videoId,
    eventName = "Page",
    contentCategory = data.category,
    name = data.name,
    url = data.videoUrl,
)
