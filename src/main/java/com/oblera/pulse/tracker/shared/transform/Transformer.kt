package com.oblera.pulse.tracker.shared.transform

import com.oblera.pulse.tracker.shared.utils.isTPaaSSchema
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** One step that fills in part of an event. */
internal interface Transformation {
    fun transform(event: MutableMap<String, JsonElement>)
}

/** An app's own step, run after the SDK's. */
public fun interface CustomTransformation {
    public fun transform(event: JsonObject, isWebEvent: Boolean): JsonObject
}

/**
 * Runs the legacy steps over legacy-schema events, the TPaaS steps over TPaaS events from a
 * WebView, then the custom steps over every event.
 */
internal class Transformer(
    private val legacyTransformations: List<Transformation>,
    private val tpaasWebTransformations: List<Transformation>,
    private val customTransformations: List<CustomTransformation>,
) {
    fun transform(event: JsonObject, isWebEvent: Boolean): JsonObject {
        val map = event.toMutableMap()
        val steps = if (map.isTPaaSSchema()) tpaasWebTransformations.takeIf { isWebEvent }.orEmpty() else legacyTransformations
        steps.forEach { it.transform(map) }
        return customTransformations.fold(JsonObject(map)) { current, step -> step.transform(current, isWebEvent) }
    }
}

/** Adds [values] to the object under [key]; fields the event already has there are kept. */
internal fun MutableMap<String, JsonElement>.fillObject(key: String, values: Map<String, Any?>) {
    val existing = this[key] as? JsonObject ?: JsonObject(emptyMap())
    this[key] = buildJsonObject {
        values.forEach { (name, value) ->
            when (value) {
                null -> Unit
                is JsonElement -> put(name, value)
                is Number -> put(name, JsonPrimitive(value))
                is Boolean -> put(name, JsonPrimitive(value))
                else -> put(name, JsonPrimitive(value.toString()))
            }
        }
        existing.forEach { (name, value) -> put(name, value) }
    }
}

internal fun isoTime(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
