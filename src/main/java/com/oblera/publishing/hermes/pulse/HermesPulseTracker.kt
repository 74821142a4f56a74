/*
 * Sends a JSON event to the PulseTracker after enriching it inside a coroutine launched on the
 * application scope. The optional before-step builds extra properties from an empty object, and
 * these are merged into the event. The optional after-step may then replace the result, and a null
 * from it keeps the merged event.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.PulseTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HermesPulseTracker(
    private val pulseTracker: PulseTracker,
    private val transformationBefore: PulseTransformationBefore?,
    private val transformationAfter: PulseTransformationAfter?,
    private val applicationCoroutineScope: CoroutineScope
) {

    fun track(eventFromCreator: JsonObject) {
        applicationCoroutineScope.launch {
            val addPropsBefore = transformationBefore?.transformBefore(JsonObject())
            // mergeProperties mutates eventFromCreator in place, so keys from the before-step
            // overwrite same-named keys in the caller's object.
            var mergedEvent = mergeProperties(eventFromCreator, addPropsBefore ?: JsonObject())

            transformationAfter?.let {
                val transformedEvent = transformationAfter.transformAfter(mergedEvent)
                transformedEvent?.let {
                    mergedEvent = transformedEvent
                }
            }

            pulseTracker.track(mergedEvent)
        }
    }

    private fun mergeProperties(event: JsonObject, additionalProperties: JsonObject): JsonObject {
        additionalProperties.entrySet().forEach { entry ->
            event.add(entry.key, entry.value)
        }
        return event
    }
}
