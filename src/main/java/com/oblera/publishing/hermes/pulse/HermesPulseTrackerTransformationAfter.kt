/*
 * Acts as HermesPulseTracker's after-step by delegating to addSptCustomSptSegment. On any
 * Exception it logs and returns the incoming event unchanged, so the event is still tracked.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.publishing.logger.Logger

class HermesPulseTrackerTransformationAfter(private val pulseJsonCreator: PulseJsonCreator) :
    PulseTransformationAfter {

    companion object {
        private val TAG = HermesPulseTrackerTransformationAfter::class.java.simpleName
    }

    override suspend fun transformAfter(currentEvent: JsonObject): JsonObject? {
        return try {
            pulseJsonCreator.addSptCustomSptSegment(currentEvent)
        } catch (e: Exception) {
            Logger.e(TAG, "HermesPulseTrackerTransformationAfter failed", e)
            currentEvent
        }
    }
}
