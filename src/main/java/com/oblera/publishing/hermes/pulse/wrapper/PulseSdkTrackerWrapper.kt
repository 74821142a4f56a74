/*
 * Processes each tracked event asynchronously. Before-transformations build a common property
 * object starting from an empty one, and the event's own JSON is deep-merged over it. Stores are
 * notified with the merged result. After-transformations are then chained over it, and the final
 * JSON is recorded and sent to the tracker unless the event is non-trackable. `track` returns at
 * once, so concurrent calls may finish in any order.
 */
package com.oblera.publishing.hermes.pulse.wrapper

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.creators.JsonObjectWithEvent
import com.oblera.publishing.hermes.pulse.model.events.NonTrackableEvent
import com.oblera.publishing.hermes.pulse.recorder.TrackingPulseRecorder
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.pulse.store.PulseStore
import com.oblera.publishing.hermes.pulse.transformations.PulseTransformationAfter
import com.oblera.publishing.hermes.pulse.transformations.PulseTransformationBefore
import com.oblera.pulse.tracker.PulseTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PulseSdkTrackerWrapper(
    private val pulseTracker: PulseTracker,
    private val transformationsBeforeList: List<PulseTransformationBefore>,
    private val transformationsAfterList: List<PulseTransformationAfter>,
    private val applicationCoroutineScope: CoroutineScope,
    private val pulseStores: List<PulseStore>,
    private val trackingPulseRecorder: TrackingPulseRecorder,
    private val dispatcher: CoroutineDispatcher,
) {

    fun track(jsonObjectWithEvent: JsonObjectWithEvent) {
        // Exceptions thrown inside this coroutine go to the application scope's handler, not to
        // the caller of `track`.
        applicationCoroutineScope.launch(dispatcher) {
            // Order in the list matters, because each transformation receives the previous one's
            // output.
            val commonProperties = transformationsBeforeList
                .fold(JsonObject()) { propertiesObject, transformation ->
                    transformation.transformBefore(propertiesObject)
                }

            // Event fields override common properties whenever keys collide.
            val mergedProperties = mergeProperties(commonProperties, jsonObjectWithEvent.jsonObject)
            val jsonObject = jsonObjectWithEvent.copy(jsonObject = mergedProperties)

            // Stores see the event before after-transformations run, so they miss fields those
            // steps add, such as `isWebEvent`.
            pulseStores.forEach { pulseStore ->
                pulseStore.notifyEventPosted(jsonObject)
            }

            val jsonObjectTransformed = transformationsAfterList
                .fold(jsonObject) { propertiesObjectWithEvent, transformation ->
                    transformation.transformAfter(propertiesObjectWithEvent)
                }

            // Non-trackable events still reach stores and after-transformations; only recording
            // and tracking are skipped.
            if (jsonObjectWithEvent.pulseEvent !is NonTrackableEvent) {
                trackingPulseRecorder.recordEvent(jsonObjectTransformed)
                pulseTracker.track(jsonObjectTransformed.jsonObject)
            }
        }
    }

    // Recursively merges jsonObject2 into jsonObject1; on conflicts, values from jsonObject2 win
    private fun mergeProperties(jsonObject1: JsonObject, jsonObject2: JsonObject): JsonObject {
        // This is not a copy. The first argument, including its nested objects, is modified in
        // place and returned.
        val mergedObject = jsonObject1

        for ((key, value) in jsonObject2.entrySet()) {
            if (!mergedObject.has(key)) {
                mergedObject.add(key, value)
            } else {
                val existingValue = mergedObject.get(key)
                // Merging `{"a":{"x":1,"y":2}}` with `{"a":{"y":3},"b":4}` gives
                // `{"a":{"x":1,"y":3},"b":4}`.
                if (existingValue.isJsonObject && value.isJsonObject) {
                    mergedObject[key] = mergeProperties(existingValue.asJsonObject, value.asJsonObject)
                } else {
                    // Arrays and primitives replace the existing value entirely, and arrays are
                    // not combined.
                    mergedObject[key] = value
                }
            }
        }

        return mergedObject
    }
}
