/*
 * Converts the video ad params object to and from JSON, where invCode is required and non-null
 * while sections is optional. Reading gathers both into local variables first and checks invCode
 * only after the object is closed, so the key order in the input does not matter.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DuplicatedCode")
@ExperimentalStdlibApi
class AppnexusVideoAdParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppnexusVideoAdParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("invCode", "sections")
    /**
     * Two adapters are held because invCode uses the non-null String type and sections the
     * nullable one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "invCode")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sections")

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("AppnexusVideoAdParams").append(')')
        }

    override fun fromJson(reader: JsonReader): AppnexusVideoAdParams {
        var _invCode: String? = null
        var sections: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for invCode fails here as an unexpected null, while a
                // missing key is caught only at construction below; both surface as a
                // JsonDataException.
                0 -> _invCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "invCode",
                    "invCode",
                    reader
                )
                1 -> sections = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"sections":"a"} throws a missing-property error for invCode, while
        // {"invCode":"x"} gives a null sections.
        return AppnexusVideoAdParams(
            invCode = _invCode ?: throw Util.missingProperty("invCode", "invCode", reader),
            sections = sections,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AppnexusVideoAdParams?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invCode")
        stringAdapter.toJson(writer, value.invCode)
        writer.name("sections")
        nullableStringAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
}
