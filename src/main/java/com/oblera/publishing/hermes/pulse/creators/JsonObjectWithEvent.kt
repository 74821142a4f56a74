package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.model.events.PulseEvent

/**
 * The Pulse JSON of an event, with the event it was built from.
 */
data class JsonObjectWithEvent(val pulseEvent: PulseEvent, val jsonObject: JsonObject)

/**
 * A creator of one part of the Pulse JSON.
 */
interface PulseJsonCreatorInterface
