/*
 * Converts PulseTrackingData to and from a JSON object whose key object holds the Kotlin property
 * pulseObject, alongside an untyped experiments value. Reading requires the object key and keeps
 * whatever experiments holds, and writing emits both keys in the same order.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PulseTrackingDataJsonAdapter(moshi: Moshi) : JsonAdapter<PulseTrackingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("object", "experiments")

    /**
     * The Kotlin name pulseObject is passed here and as the first name to the error helpers, while
     * options and toJson use the JSON key object.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "pulseObject",
        )

    /**
     * Reading Any? goes through Moshi's generic adapter, which turns JSON objects, arrays,
     * strings, numbers and booleans into maps, lists, strings, doubles and booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "experiments")

    override fun toString(): String {
        val s =
            StringBuilder(39).apply {
                append("GeneratedJsonAdapter(").append("PulseTrackingData").append(')')
            }
        return s.toString()
    }

    override fun fromJson(reader: JsonReader): PulseTrackingData {
        var pulseObject: Map<String, Any?>? = null
        var experiments: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for object throws here, naming both the property and the JSON
                // key; an absent key throws only when the object is built below.
                0 ->
                    pulseObject =
                        mapOfStringAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pulseObject", "object", reader)
                1 -> experiments = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PulseTrackingData(
            pulseObject ?: throw Util.missingProperty("pulseObject", "object", reader),
            experiments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PulseTrackingData?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        mapOfStringAnyAdapter.toJson(writer, value.pulseObject)
        writer.name("experiments")
        nullableAnyAdapter.toJson(writer, value.experiments)
        writer.endObject()
    }
}
