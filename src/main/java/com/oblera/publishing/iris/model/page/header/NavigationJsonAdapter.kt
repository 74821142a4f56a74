/*
 * Maps Navigation to a JSON object whose only recognised key, layout, is read and written through
 * the Moshi-supplied Layout adapter; other keys are skipped on read.
 */
package com.oblera.publishing.iris.model.page.header

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
@ExperimentalStdlibApi
class NavigationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Navigation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("layout")
    private val nullableLayoutAdapter: JsonAdapter<Layout?> =
        moshi.adapter(
            Layout::class.java,
            emptySet(),
            "layout",
        )

    /**
     * The capacity 32 matches the built text exactly: 21 characters of prefix, 10 for Navigation
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("Navigation").append(')')
        }

    override fun fromJson(reader: JsonReader): Navigation {
        var layout: Layout? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing layout key leaves null, and a repeated one keeps the last value read.
                0 -> layout = nullableLayoutAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Navigation(
            layout = layout,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Navigation?,
    ) {
        // Only a non-null Navigation can be written; a null layout inside it is passed on to the
        // nullable adapter instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
}
