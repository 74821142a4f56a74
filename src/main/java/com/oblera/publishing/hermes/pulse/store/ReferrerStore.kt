package com.oblera.publishing.hermes.pulse.store

import com.oblera.publishing.hermes.tracking.EventToReferrerResolver
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Follows the tracked events and keeps the referrer of the current page and of the page before
 * it. The first resolver that gives a referrer for an event wins. When media is loaded, the
 * current referrer becomes the media referrer, the page the media was started from.
 */
class ReferrerStore(private val resolvers: List<EventToReferrerResolver>) : Tracker {

    @Volatile
    var currentReferrer: Referrer = Referrer.Uninitialized()
        private set

    @Volatile
    var previousReferrer: Referrer = Referrer.Uninitialized()
        private set

    @Volatile
    var mediaReferrer: Referrer = Referrer.Uninitialized()
        private set

    override fun track(event: Event) {
        if (event is MediaEvent.Loaded) {
            mediaReferrer = currentReferrer
        }
        resolvers.firstNotNullOfOrNull { it.resolve(event) }?.let {
            previousReferrer = currentReferrer
            currentReferrer = it
        }
    }
}
