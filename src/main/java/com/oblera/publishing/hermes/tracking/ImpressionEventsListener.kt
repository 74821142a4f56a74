package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.tracking.model.RemoteTeaserViewEvent

/**
 * Receives the impression payload of each flexbox that stayed visible long enough and sends it to
 * Tracker as a RemoteTeaserViewEvent.
 */
object ImpressionEventsListener : (String) -> Unit {
    override fun invoke(trackingImpression: String) {
        Tracker.track(RemoteTeaserViewEvent(trackingImpression))
    }
}
