/*
 * Converts a header content object to and from a JSON object with a single optional navigation
 * key, handing the nested value to the adapter that the Moshi instance supplies for Navigation.
 * Reading and writing share the options table and that nested adapter, both built once in the
 * constructor.
 */
package com.oblera.publishing.iris.model.page.header

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
@ExperimentalStdlibApi
class HeaderContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeaderContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("navigation")
    private val nullableNavigationAdapter: JsonAdapter<Navigation?> =
        moshi.adapter(
            Navigation::class.java,
            emptySet(),
            "navigation",
        )

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("HeaderContent").append(')')
        }

    override fun fromJson(reader: JsonReader): HeaderContent {
        var navigation: Navigation? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // selectName returns -1 without consuming an unmatched name, so that branch must skip
            // the name and then its value; for example {"x":1,"navigation":null} ignores x and
            // yields a null navigation.
            when (reader.selectName(options)) {
                0 -> navigation = nullableNavigationAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HeaderContent(
            navigation = navigation,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: HeaderContent?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("navigation")
        nullableNavigationAdapter.toJson(writer, value.navigation)
        writer.endObject()
    }
}
