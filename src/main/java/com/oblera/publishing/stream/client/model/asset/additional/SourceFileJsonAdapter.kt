/*
 * Converts SourceFile to and from a JSON object. It reads width, height and bitrate through an
 * integer adapter and sourceFile through a nullable string adapter. fromJson stores each field in
 * a nullable local while it scans keys in any order, then checks the three integers after
 * endObject, so a missing one fails only once the whole object has been read. toJson writes all
 * four keys in declaration order.
 */
package com.oblera.publishing.stream.client.model.asset.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "unused")
class SourceFileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SourceFile>() {
    /**
     * Positions 0 to 3 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height", "bitrate",
        "sourceFile")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "width")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sourceFile")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SourceFile").append(')')
    }

    override fun fromJson(reader: JsonReader): SourceFile {
        // The locals start as null so that a key which never appears can be told apart from a real
        // zero value.
        var width: Int? = null
        var height: Int? = null
        var bitrate: Int? = null
        var sourceFile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An integer key that holds JSON null fails here straight away, for example
                // {"width":null}. Leaving width out of the object fails later, as a missing
                // property.
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                2 -> bitrate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bitrate",
                        "bitrate", reader)
                3 -> sourceFile = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"width":1920,"height":1080,"bitrate":5000} the result has a null sourceFile, and if
        // height is dropped from that input, this step throws.
        return SourceFile(
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            bitrate = bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            sourceFile = sourceFile
        )
    }

    override fun toJson(writer: JsonWriter, value_: SourceFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("bitrate")
        intAdapter.toJson(writer, value_.bitrate)
        writer.name("sourceFile")
        nullableStringAdapter.toJson(writer, value_.sourceFile)
        writer.endObject()
    }
}
