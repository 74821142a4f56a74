/*
 * Converts between VotesConfigResponse and a JSON object holding one required boolean,
 * downvotesEnabled. fromJson checks each name against options, reads the matching value through
 * booleanAdapter, skips everything else and then builds the response. toJson writes the same
 * single field back. Both directions share the boolean adapter, which is fetched from Moshi once
 * when the adapter is constructed.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VotesConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VotesConfigResponse>() {
    /**
     * Index 0 is the only case fromJson handles; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("downvotesEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "downvotesEnabled")

    override fun fromJson(reader: JsonReader): VotesConfigResponse {
        var downvotesEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val downvotesEnabled_ = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("downvotesEnabled", "downvotesEnabled", reader)
                    downvotesEnabled = downvotesEnabled_
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value. For example, {"x":1,"downvotesEnabled":true} skips x and
                    // keeps true.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VotesConfigResponse(
            downvotesEnabled = downvotesEnabled ?: throw Util.missingProperty("downvotesEnabled", "downvotesEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VotesConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("downvotesEnabled")
        booleanAdapter.toJson(writer, value.downvotesEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VotesConfigResponse").append(')') }
}
