/*
 * Reads and writes Playback as a JSON object with a required start and an optional end, both
 * integers. Start goes through the primitive Int adapter and end through the boxed Integer one.
 * Reading checks start only after the whole object is consumed.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DuplicatedCode")
@ExperimentalStdlibApi
class PlaybackJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Playback>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "start")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which can carry the null that an
     * absent or null end needs.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "end")

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Playback").append(')')
        }

    override fun fromJson(reader: JsonReader): Playback {
        var start: Int? = null
        var end: Int? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    start =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "start",
                            "start",
                            reader
                        )
                1 -> end = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"start":5} this yields Playback(5, null); {"end":9} throws a missing-property error
        // for start, and {"start":1,"start":2} keeps 2.
        return Playback(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Playback?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        intAdapter.toJson(writer, value.start)
        // end is written by name every time; a null end is left to the writer's serializeNulls
        // setting to emit or drop.
        writer.name("end")
        nullableIntAdapter.toJson(writer, value.end)
        writer.endObject()
    }
}
