package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer

/**
 * Tells which referrer an event makes for the events that follow it; null when it makes none.
 */
interface EventToReferrerResolver {
    fun resolve(event: Event): Referrer?
}
