/*
 * Reads and writes MultimediaContent as a JSON object with three required fields: show,
 * aspectRatio and embedCode. fromJson loops over the object's names and uses the options index to
 * pick the boolean, float or string adapter. It holds each result in a nullable local and builds
 * the object after endObject, once all three are set. toJson writes the three fields in that fixed
 * order.
 */
package com.oblera.publishing.hermes.core.network.multimedia.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MultimediaContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<MultimediaContent>() {
    /**
     * The order here fixes the indexes 0, 1 and 2 used by the branches in fromJson. Reordering
     * these names without updating the branches would send values to the wrong adapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("show", "aspectRatio", "embedCode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "show"
        )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.javaPrimitiveType,
            emptySet(),
            "aspectRatio"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "embedCode"
        )

    /**
     * The capacity of 39 matches the text exactly: 21 characters for the prefix, 17 for
     * MultimediaContent and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
                .append("MultimediaContent")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): MultimediaContent {
        var show: Boolean? = null
        var aspectRatio: Float? = null
        var embedCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for show throws unexpectedNull instead of leaving the local
                    // unset, so a null field and an absent field give different errors.
                    val showTmp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                    show = showTmp
                }
                1 -> {
                    val aspectRatioTmp = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aspectRatio", "aspectRatio", reader)
                    aspectRatio = aspectRatioTmp
                }
                2 -> {
                    val embedCodeTmp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("embedCode", "embedCode", reader)
                    embedCode = embedCodeTmp
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field throws missingProperty. For example, {"show":true,"aspectRatio":1.5}
        // fails on embedCode, after the whole object has already been read.
        return MultimediaContent(
            show = show ?: throw Util.missingProperty("show", "show", reader),
            aspectRatio = aspectRatio ?: throw Util.missingProperty(
                "aspectRatio",
                "aspectRatio",
                reader
            ),
            embedCode = embedCode ?: throw Util.missingProperty("embedCode", "embedCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultimediaContent?) {
        // This adapter rejects null values. Callers that need to write nulls wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        booleanAdapter.toJson(writer, value.show)
        writer.name("aspectRatio")
        floatAdapter.toJson(writer, value.aspectRatio)
        writer.name("embedCode")
        stringAdapter.toJson(writer, value.embedCode)
        writer.endObject()
    }
}
