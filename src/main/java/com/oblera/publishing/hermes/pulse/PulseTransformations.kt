package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject

/**
 * Gives the properties that every event sent through [HermesPulseTracker] shares.
 */
interface PulseTransformationBefore {
    suspend fun transformBefore(currentEvent: JsonObject): JsonObject?
}

/**
 * Changes an event before [HermesPulseTracker] sends it; null keeps the event as it was.
 */
interface PulseTransformationAfter {
    suspend fun transformAfter(currentEvent: JsonObject): JsonObject?
}
