/*
 * Builds an adapter for one abstract type. It reads each JSON object into a map, looks up its type
 * field, and decodes the object with the mapped subclass's own adapter, or hands it to the
 * fallback. The factory answers only for that exact type, so subclass lookups get their ordinary
 * adapters. Serialization throws.
 */
package com.oblera.publishing.flexboxer.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Deserializes subtypes of [abstractType] chosen by the value of [fieldName];
 * unknown values are passed to [fallback].
 */
class PolymorphicAdapterFactory<T>(
    private val abstractType: Class<T>,
    private val map: Map<String, Class<out T>> = emptyMap(),
    private val fieldName: String = "type",
    private val fallback: ((String, Map<*, *>) -> Any?) = { _, _ -> null }
) : JsonAdapter.Factory {
    init {
        require(abstractType.isInterface || Modifier.isAbstract(abstractType.modifiers)) { "Only abstract classes and interfaces are accepted" }
    }

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Exact equality means fields declared as a concrete subclass never reach this adapter.
        if (abstractType != type) return null

        return PolymorphicJsonAdapter(fieldName, map, moshi, fallback)
    }

    private class PolymorphicJsonAdapter<T>(
        private val fieldName: String = "type",
        private val map: Map<String, Class<out T>>,
        private val moshi: Moshi,
        private val fallback: (String, Map<*, *>) -> Any?
    ) : JsonAdapter<T>() {

        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader): T? =
            (reader.readJsonValue() as? Map<*, *>)
                ?.let { json ->
                    val type = json[fieldName].toString()
                    if (!map.containsKey(type)) {
                        fallback(type, json) as T?
                    } else {
                        map[type]?.let {
                            try {
                                // The already-read map is decoded again through the subclass
                                // adapter. If the result is not a T, it yields null.
                                moshi.adapter(it)
                                    .fromJsonValue(json) as? T
                            } catch (e: Exception) {
                                // The wrapped error names the subclass whose adapter failed, with
                                // the original cause kept.
                                throw IllegalStateException("Unable to deserialize $it", e)
                            }
                        }
                    }
                }

        override fun toJson(writer: JsonWriter, value: T?) {
            error("Serialization to JSON is unsupported")
        }
    }
}
