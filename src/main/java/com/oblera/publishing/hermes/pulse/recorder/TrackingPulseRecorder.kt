package com.oblera.publishing.hermes.pulse.recorder

import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent

/**
 * Keeps the last events handed to the Pulse SDK, newest last, so they can be inspected.
 */
class TrackingPulseRecorder(private val capacity: Int = 200) {
    private val events = ArrayDeque<JsonObjectWithEvent>()

    @Synchronized
    fun recordEvent(jsonObjectWithEvent: JsonObjectWithEvent) {
        if (events.size == capacity) events.removeFirst()
        events.addLast(jsonObjectWithEvent)
    }
}
