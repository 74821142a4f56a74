package com.oblera.publishing.iris.deserialization

import com.oblera.publishing.iris.model.deserialization.PolymorphicMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads maps marked [PolymorphicMap]: each value goes to the adapters in order and the first
 * non-null result is kept. Values that no adapter takes are left out of the map.
 */
class PolymorphicMapAdapterFactory(
    private val adapters: Collection<Adapter<*>>,
) : JsonAdapter.Factory {

    /** Turns one JSON value (as read by readJsonValue) into an object, or null if not its kind. */
    interface Adapter<out T> {
        fun fromJsonValue(moshi: Moshi, jsonValue: Any?): T?
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.none { it is PolymorphicMap } || Types.getRawType(type) != Map::class.java) {
            return null
        }
        return PolymorphicMapJsonAdapter(moshi, adapters)
    }

    private class PolymorphicMapJsonAdapter(
        private val moshi: Moshi,
        private val adapters: Collection<Adapter<*>>,
    ) : JsonAdapter<Map<String, Any?>>() {
        override fun fromJson(reader: JsonReader): Map<String, Any?>? {
            val json = reader.readJsonValue() as? Map<*, *> ?: return null
            val result = LinkedHashMap<String, Any?>()
            json.forEach { (key, value) ->
                adapters.firstNotNullOfOrNull { it.fromJsonValue(moshi, value) }
                    ?.let { result[key.toString()] = it }
            }
            return result
        }

        override fun toJson(writer: JsonWriter, value: Map<String, Any?>?) {
            throw IllegalStateException("Serialization to JSON is unsupported")
        }
    }
}
