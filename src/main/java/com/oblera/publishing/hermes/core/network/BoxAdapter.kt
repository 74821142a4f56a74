package com.oblera.publishing.hermes.core.network

import com.oblera.publishing.iris.deserialization.PolymorphicMapAdapterFactory
import com.oblera.publishing.iris.model.flexbox.Box
import com.squareup.moshi.Moshi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object BoxAdapter : PolymorphicMapAdapterFactory.Adapter<Box> {
    private val json = Json { ignoreUnknownKeys = true }

    // Iris boxes are kotlinx-serializable: the map Moshi read is handed to their own serializer.
    override fun fromJsonValue(moshi: Moshi, jsonValue: Any?) = if (isBox(jsonValue)) json.decodeFromJsonElement(Box.serializer(), jsonValue.toJsonElement()) else null

    /**
     * Matches only maps whose "type" is the string "box", ignoring case; anything else yields
     * null, not a Box.
     */
    private fun isBox(jsonValue: Any?) = jsonValue is Map<*, *> && jsonValue.containsKey("type") && (jsonValue["type"] as? String)?.equals("box", true) == true

    /** Moshi reads every number as a Double; whole ones go on as integers so Int fields take them. */
    private fun Any?.toJsonElement(): JsonElement = when (this) {
        is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJsonElement() })
        is List<*> -> JsonArray(map { it.toJsonElement() })
        is Double -> if (this % 1.0 == 0.0) JsonPrimitive(toLong()) else JsonPrimitive(this)
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        else -> JsonNull
    }
}
