/*
 * Factory that serves one abstract type or interface. It reads the whole JSON value, looks up the
 * concrete class named in a chosen field, and lets Moshi decode the value as that class. Names not
 * in the map go to a fallback, which returns null by default.
 */
package com.oblera.publishing.iris.deserialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Modifier
import java.lang.reflect.Type

class PolymorphicAdapterFactory<out T>(
    private val abstractType: Class<T>,
    private val map: Map<String, Class<out T>> = emptyMap(),
    private val fieldName: String = "type",
    private val fallback: (String, Map<*, *>) -> Any? = { _, _ -> null }
) : JsonAdapter.Factory {

    init {
        // Construction fails with IllegalArgumentException for a concrete class.
        require(abstractType.isInterface || Modifier.isAbstract(abstractType.modifiers)) {
            "Only abstract classes and interfaces are accepted"
        }
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (abstractType != type) {
            null
        } else {
            PolymorphicJsonAdapter(
                fieldName = fieldName,
                map = map,
                moshi = moshi,
                fallback = fallback
            )
        }

    private class PolymorphicJsonAdapter<T>(
        private val fieldName: String = "type",
        private val map: Map<String, Class<out T>>,
        private val moshi: Moshi,
        private val fallback: (String, Map<*, *>) -> Any?,
    ) : JsonAdapter<T>() {

        override fun fromJson(reader: JsonReader): T? {
            val json = reader.readJsonValue()

            if (json is Map<*, *>) {
                // A missing field becomes the string "null" and is looked up like any other name.
                val mainType = json[fieldName].toString()

                if (!map.containsKey(mainType)) {
                    // The fallback receives the name and the type map, not the JSON.
                    @Suppress("UNCHECKED_CAST")
                    return fallback(mainType, map) as T?
                }

                val type = map[mainType] ?: return null

                return try {
                    moshi.adapter(type).fromJsonValue(json)
                } catch (e: Exception) {
                    // Any decoding failure is rethrown with the target class named in the message.
                    throw IllegalStateException("Unable to deserialize $type", e)
                }
            }
            // Arrays, strings and other non-object JSON decode to null.
            return null
        }

        override fun toJson(writer: JsonWriter?, value: T?) {
            throw IllegalStateException("Serialization to JSON is unsupported")
        }
    }
}
