/*
 * Picks an event's identifier out of a JSON map. Events whose "schema" string starts with a fixed
 * URL prefix use "eventId"; all others use "@id".
 */
package com.oblera.pulse.tracker.shared.utils

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * False when "schema" is absent or holds a JSON null; a non-primitive value makes jsonPrimitive
 * throw instead.
 */
internal fun MutableMap<String, JsonElement>.isTPaaSSchema(): Boolean =
    this.containsKey("schema") && this["schema"]?.jsonPrimitive?.contentOrNull?.startsWith("https://tpaas-schemas.example") ?: false
internal fun JsonObject.isTPaaSSchema(): Boolean =
    this.containsKey("schema") && this["schema"]?.jsonPrimitive?.contentOrNull?.startsWith("https://tpaas-schemas.example") ?: false

private fun Map<String, JsonElement>.getId(): String =
    requireNotNull(this["@id"]?.jsonPrimitive?.contentOrNull) { "Event must have an 'id' field: $this" }

private fun Map<String, JsonElement>.getEventId(): String =
    requireNotNull(this["eventId"]?.jsonPrimitive?.contentOrNull) { "Event must have an 'eventId' field: $this" }

/**
 * Copies into a mutable map only to reach the MutableMap overload, and throws
 * IllegalArgumentException when the chosen key is missing.
 */
internal fun Map<String, JsonElement>.getEventIdentifier(): String = if (this.toMutableMap().isTPaaSSchema()) this.getEventId() else this.getId()
