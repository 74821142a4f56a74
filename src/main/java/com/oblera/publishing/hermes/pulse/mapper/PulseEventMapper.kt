package com.oblera.publishing.hermes.pulse.mapper

import com.oblera.publishing.hermes.pulse.model.events.PulseEvent
import com.oblera.publishing.hermes.tracking.model.Event

/**
 * Translates an app tracking event into the Pulse event to send; null sends nothing.
 */
interface PulseEventMapper {
    fun mapFromEvent(event: Event): PulseEvent?
}
