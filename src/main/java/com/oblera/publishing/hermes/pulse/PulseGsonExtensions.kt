/*
 * Kotlin helpers for building Pulse JSON payloads on Gson's JsonObject. They provide
 * bracket-assignment operators for common value types, sdrn-style id construction, and
 * get-or-create access to nested objects and arrays. They also write the navigation type and video
 * extras and read the object id. The Any overload of set dispatches to the typed overloads, so
 * callers can assign mixed values with plain bracket syntax.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.store.NavigationType
import com.oblera.publishing.hermes.pulse.store.PulsePageNavigationStore
import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState
import com.oblera.publishing.hermes.tracking.model.PageNavigation
import com.oblera.publishing.logger.Logger

fun JsonObject.assignId(namespace: String, type: String?, vararg rest: String) {
    this.set(
        property = "@id",
        value = createId(namespace, type, *rest),
    )
}

// The type segment is left out entirely when no type is given
fun createId(namespace: String, eventObjectType: String?, vararg restOfIds: String?): String =
    if (eventObjectType != null) {
        "sdrn:$namespace:$eventObjectType:" + restOfIds.filterNotNull().joinToString(separator = ":")
    } else {
        "sdrn:$namespace:" + restOfIds.filterNotNull().joinToString(separator = ":")
    }

operator fun JsonObject.set(
    property: String,
    jsonElement: JsonElement,
) = this.add(property, jsonElement)

operator fun JsonObject.set(
    property: String,
    value: String,
) = this.addProperty(property, value)

operator fun JsonObject.set(
    property: String,
    value: Number,
) = this.addProperty(property, value)

operator fun JsonObject.set(
    property: String,
    value: Boolean,
) = this.addProperty(property, value)

operator fun JsonObject.set(
    property: String,
    list: List<String>,
) {
    // Each string becomes its own array element; an empty list still writes an empty array.
    val jsonArray = JsonArray()
    list.forEach { jsonArray.add(it) }
    this.add(property, jsonArray)
}

/**
 * A set overload taking List<Number> would clash with the List<String> one after type erasure, so
 * this uses its own name.
 */
fun JsonObject.setNumber(
    property: String,
    list: List<Number>,
) {
    val jsonArray = JsonArray()
    list.forEach { jsonArray.add(it) }
    this.add(property, jsonArray)
}

/**
 * Dispatch is by runtime type; any other value, including a list or map, throws
 * IllegalArgumentException.
 */
operator fun JsonObject.set(
    key: String,
    value: Any,
) = when (value) {
    is String -> set(key, value)
    is Number -> set(key, value)
    is Boolean -> set(key, value)
    is JsonElement -> set(key, value)
    else -> throw IllegalArgumentException("Unsupported value type ${value.javaClass}")
}

/**
 * Runs action on the existing nested object, or on a new one that is attached only after action
 * finishes; a key holding a non-object value, such as a string, is overwritten by the new object.
 */
inline fun JsonObject.getJsonObjectOrCreate(key: String, action: JsonObject.() -> Unit) {
    if (this.get(key) != null && this.get(key).isJsonObject && this.get(key).asJsonObject != null) {
        val eventDataJson = this.get(key).asJsonObject
        action(eventDataJson)
    } else {
        val eventDataJson = JsonObject()
        action(eventDataJson)
        set(key, eventDataJson)
    }
}

/**
 * Same get-or-create pattern for arrays, so actions from repeated calls work on the same stored
 * array.
 */
inline fun JsonObject.getJsonArrayOrCreate(key: String, action: JsonArray.() -> Unit) {
    if (this.get(key) != null && this.get(key).isJsonArray && this.get(key).asJsonArray != null) {
        val jsonArray = this.get(key).asJsonArray
        action(jsonArray)
    } else {
        val jsonArray = JsonArray()
        action(jsonArray)
        set(key, jsonArray)
    }
}

/**
 * An explicit refresh state wins: MANUAL is reported as "refresh" and AUTO as "navigation". Only
 * when it is null does the store's record for the screen id choose between "navigation" and
 * "alternative".
 */
fun JsonObject.addNavigationType(
    pageNavigation: PageNavigation,
    pulsePageNavigationStore: PulsePageNavigationStore,
) = this.set(
    property = "navigationType",
    value =
        when (pageNavigation.refreshState) {
            EventPageRefreshState.MANUAL -> "refresh"
            EventPageRefreshState.AUTO -> "navigation"
            null -> {
                when (pulsePageNavigationStore.getNavigationType(pageNavigation.screenId)) {
                    NavigationType.NAVIGATION -> "navigation"
                    NavigationType.ALTERNATIVE -> "alternative"
                }
            }
        },
)

/**
 * Copies each entry of the map under the video-object extras key onto this object through the Any
 * set overload; if that entry is absent or not a map, nothing is written, and values of
 * unsupported types throw.
 */
fun JsonObject.addVideoCustomProperties(customProperties: Map<String, Any>) {
    val objectJson: Map<Any?, Any?>? = customProperties["VideoEngagementPulseTrackerExtras::videoObject"] as? Map<Any?, Any?>
    objectJson?.forEach { (key, value) ->
        set(key as String, value!!)
    }
}

infix fun JsonObject.getObjectId(errorLogTag: String): String? =
    try {
        this["object"].asJsonObject["@id"].asString
    } catch (ex: Exception) {
        Logger.w(errorLogTag) { "Unable to get object.@id from $this" }
        null
    }
