/*
 * Converts CommentReportBody to and from a JSON object that holds a single required reasonKey,
 * passing the value to Moshi's adapter for CommentReportReason. Parsing rejects both an explicit
 * null and a missing key, and writing always emits the one key.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentReportBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentReportBody>() {
    /**
     * A single-entry table, so selectName returns 0 for reasonKey and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reasonKey")

    private val commentReportReasonAdapter: JsonAdapter<CommentReportReason> =
        moshi.adapter(
            CommentReportReason::class.java,
            emptySet(),
            "reasonKey",
        )

    /**
     * Capacity 39: 21 characters for the prefix, 17 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("CommentReportBody")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CommentReportBody {
        var reasonKey: CommentReportReason? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reasonKey =
                        commentReportReasonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reasonKey",
                                "reasonKey",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // No defaults mask is needed because the only property is required, so the primary
        // constructor is called directly and an absent key throws missingProperty.
        return CommentReportBody(
            reasonKey = reasonKey ?: throw Util.missingProperty("reasonKey", "reasonKey", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CommentReportBody?,
    ) {
        // As in the Comment adapter, null values must be handled by wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("reasonKey")
        commentReportReasonAdapter.toJson(writer, value.reasonKey)
        writer.endObject()
    }
}
