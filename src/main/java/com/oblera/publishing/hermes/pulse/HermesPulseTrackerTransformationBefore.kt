/*
 * Acts as HermesPulseTracker's before-step by calling createCommonProperties on the empty object
 * it is given. On any Exception it logs and returns that input, which then adds no properties when
 * merged.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.publishing.logger.Logger

class HermesPulseTrackerTransformationBefore(private val pulseJsonCreator: PulseJsonCreator) :
    PulseTransformationBefore {

    companion object {
        private val TAG = HermesPulseTrackerTransformationBefore::class.java.simpleName
    }

    override suspend fun transformBefore(currentEvent: JsonObject): JsonObject? {
        return try {
            pulseJsonCreator.createCommonProperties(currentEvent)
        } catch (e: Exception) {
            Logger.e(TAG, "HermesPulseTrackerTransformationBefore failed", e)
            currentEvent
        }
    }
}
