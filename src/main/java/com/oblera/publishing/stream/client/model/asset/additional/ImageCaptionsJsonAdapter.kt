/*
 * Converts ImageCaptions to and from a JSON object with the keys credits and description, reading
 * and writing both through one shared nullable string adapter. fromJson reads the object's keys in
 * any order and builds the value only after endObject succeeds, while toJson always writes both
 * keys in a fixed order.
 */
package com.oblera.publishing.stream.client.model.asset.additional

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_VARIABLE", "unused")
class ImageCaptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageCaptions>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is credits and 1 is
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("credits", "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "credits")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ImageCaptions").append(')')
    }

    override fun fromJson(reader: JsonReader): ImageCaptions {
        var credits: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A repeated key overwrites the
            // earlier value, and an absent or null key leaves that caption null.
            when (reader.selectName(options)) {
                0 -> credits = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageCaptions(
            credits = credits,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageCaptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credits")
        nullableStringAdapter.toJson(writer, value_.credits)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
