/*
 * Converts Url to and from a JSON object with keys expanded_url, display_url and indices, the last
 * read as a nullable IntArray. fromJson requires both URL strings but leaves indices null when the
 * key is missing or holds JSON null. It then calls the Url constructor directly, so no mask or
 * cached defaults constructor is needed. toJson writes all three keys in the same order.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Follows the code Moshi generates for class 'com.oblera.publishing.iris.model.article.custom.Url'.
 * It handles the case when 'indices' is missing, that is, has value null.
 */
class UrlJsonAdapter(moshi: Moshi) : JsonAdapter<Url>() {
    /**
     * Positions 0, 1 and 2 in this list are the values selectName returns for the when branches
     * below; other keys give -1 and are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expanded_url", "display_url", "indices")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "expandedUrl")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
            moshi.adapter(IntArray::class.java, emptySet(), "indices")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Url)"
    }

    override fun fromJson(reader: JsonReader): Url {
        var expandedUrl: String? = null
        var displayUrl: String? = null
        var indices: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expandedUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expandedUrl", "expanded_url", reader)
                }
                1 -> {
                    displayUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayUrl", "display_url", reader)
                }
                2 -> {
                    // No null check here, unlike the two string fields, so a JSON null simply
                    // leaves indices null.
                    indices = nullableIntArrayAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing URL strings are reported only now, after the whole object has been consumed.
        return Url(
                expandedUrl ?: throw Util.missingProperty("expandedUrl", "expanded_url", reader),
                displayUrl ?: throw Util.missingProperty("displayUrl", "display_url", reader),
                indices
        )
    }

    override fun toJson(writer: JsonWriter, value: Url?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expanded_url")
        stringAdapter.toJson(writer, value.expandedUrl)
        writer.name("display_url")
        stringAdapter.toJson(writer, value.displayUrl)
        writer.name("indices")
        // A null indices value is handed to the array adapter as is.
        nullableIntArrayAdapter.toJson(writer, value.indices)
        writer.endObject()
    }
}
