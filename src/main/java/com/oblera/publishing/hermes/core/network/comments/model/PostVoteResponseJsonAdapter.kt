/*
 * Reads and writes PostVoteResponse, whose single field votesLeft is an optional integer. Any
 * other key is skipped, and a missing or null votesLeft gives a response with votesLeft set to
 * null. toJson writes the one field and rejects a null response.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostVoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostVoteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("votesLeft")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "votesLeft")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PostVoteResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PostVoteResponse {
        var votesLeft: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated votesLeft key overwrites the earlier value.
                0 -> votesLeft = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostVoteResponse(
            votesLeft = votesLeft
        )
    }

    override fun toJson(writer: JsonWriter, value: PostVoteResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("votesLeft")
        nullableIntAdapter.toJson(writer, value.votesLeft)
        writer.endObject()
    }
}
