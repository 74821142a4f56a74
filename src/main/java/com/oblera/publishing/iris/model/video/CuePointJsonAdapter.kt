/*
 * Reads and writes CuePoint as a JSON object with one required integer key, timeline; any other
 * keys are skipped when reading.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DuplicatedCode")
@ExperimentalStdlibApi
class CuePointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CuePoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timeline")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeline")

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("CuePoint").append(')')
        }

    override fun fromJson(reader: JsonReader): CuePoint {
        // Held as a nullable Int so that an absent key can be told apart from a real value,
        // including 0.
        var timeline: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter returns null, the read fails here instead of waiting for the
                // missing-key check.
                0 ->
                    timeline =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timeline",
                            "timeline",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws when timeline never appeared, as in {} or {"time":5};
        // {"timeline":12,"x":1} gives CuePoint(12).
        return CuePoint(
            timeline = timeline ?: throw Util.missingProperty("timeline", "timeline", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CuePoint?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline")
        // timeline is a non-null Int, so the written object carries a number under that key.
        intAdapter.toJson(writer, value.timeline)
        writer.endObject()
    }
}
