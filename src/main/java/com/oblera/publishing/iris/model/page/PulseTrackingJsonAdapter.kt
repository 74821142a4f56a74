/*
 * Converts PulseTracking to and from a JSON object with two required keys, data and events. The
 * data value is read and written through the adapter Moshi resolves for PulseTrackingData, and
 * events is a list of strings.
 */
package com.oblera.publishing.iris.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PulseTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<PulseTracking>() {
    /**
     * selectName returns 0 for data and 1 for events, matching the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "events")

    private val pulseTrackingDataAdapter: JsonAdapter<PulseTrackingData> =
        moshi.adapter(PulseTrackingData::class.java, emptySet(), "data")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "events")

    override fun toString(): String {
        val sb =
            StringBuilder(35).apply {
                append("GeneratedJsonAdapter(").append("PulseTracking").append(')')
            }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): PulseTracking {
        var data: PulseTrackingData? = null
        var events: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both keys must be present and non-null: an explicit JSON null throws
                // unexpectedNull at once, whereas a missing key is detected only after the whole
                // object has been read.
                0 ->
                    data =
                        pulseTrackingDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data", "data", reader)
                1 ->
                    events =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("events", "events", reader)
                -1 -> {
                    // Unrecognised keys are consumed name and value together, keeping the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so if both keys are missing only data is
        // reported.
        return PulseTracking(
            data ?: throw Util.missingProperty("data", "data", reader),
            events ?: throw Util.missingProperty("events", "events", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PulseTracking?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        pulseTrackingDataAdapter.toJson(writer, value.data)
        writer.name("events")
        listOfStringAdapter.toJson(writer, value.events)
        writer.endObject()
    }
}
