package com.oblera.publishing.hermes.pulse.transformations

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent

/**
 * Adds properties that every event shares; each one receives what the one before it gave.
 */
interface PulseTransformationBefore {
    suspend fun transformBefore(currentEvent: JsonObject): JsonObject
}

/**
 * Changes an event, with the Pulse event it was built from, before it is sent.
 */
interface PulseTransformationAfter {
    suspend fun transformAfter(jsonObjectWithEvent: JsonObjectWithEvent): JsonObjectWithEvent
}
