/*
 * Converts Additional.NextAssetEntity, an object holding a single long id, to and from JSON with
 * Moshi. fromJson skips unknown keys and fails if id is null or missing, and toJson writes only
 * the id.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Additional_NextAssetEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Additional.NextAssetEntity>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Uses the primitive long type, so id must be a number; both a JSON null and an absent key are
     * treated as errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "id")

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Additional.NextAssetEntity").append(')')
    }

    public override fun fromJson(reader: JsonReader): Additional.NextAssetEntity {
        var id: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A literal null for id fails here, and a later duplicate id overwrites an
                    // earlier one.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
            }
        }
        reader.endObject()
        // Presence of id is checked only after the whole object has been read, so a missing id is
        // reported when the object ends.
        return Additional.NextAssetEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Additional.NextAssetEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
