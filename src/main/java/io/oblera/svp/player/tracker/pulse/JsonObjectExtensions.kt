/*
 * Gives JsonObject indexed-assignment operators for strings, numbers, booleans, string collections
 * and JSON elements, plus an Any overload that picks among them at runtime.
 */
package io.oblera.svp.player.tracker.pulse

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal operator fun JsonObject.set(key: String, value: String) = addProperty(key, value)
/**
 * Builds a new JsonArray of the strings in iteration order, so an empty collection stores [].
 */
internal operator fun JsonObject.set(key: String, value: Collection<String>) = add(key, JsonArray().apply {
    value.forEach { add(it) }
})
internal operator fun JsonObject.set(key: String, value: Number) = addProperty(key, value)
internal operator fun JsonObject.set(key: String, value: Boolean) = addProperty(key, value)
internal operator fun JsonObject.set(key: String, value: JsonElement) = add(key, value)

// Dispatches to the typed overload; any other value type is rejected.
internal operator fun JsonObject.set(key: String, value: Any) {
    // In each branch the smart cast selects the typed overload at compile time, so this is not
    // recursion. For example, an Int reaches the Number overload. A Collection passed as Any falls
    // to the else branch and throws.
    when (value) {
        is String -> set(key, value)
        is Number -> set(key, value)
        is Boolean -> set(key, value)
        is JsonElement -> set(key, value)
        else -> throw IllegalArgumentException("Unsupported value type ${value.javaClass}")
    }
}
