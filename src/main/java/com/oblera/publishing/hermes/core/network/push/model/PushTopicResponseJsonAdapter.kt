/*
 * Converts PushTopicResponse to and from a JSON object with the keys platform, applicationId and
 * topics. fromJson accepts the keys in any order and skips unknown keys. It throws if any of the
 * three is null or missing, then calls the constructor directly, since no field has a default.
 * toJson writes the three keys in a fixed order.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushTopicResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushTopicResponse>() {
    /**
     * Key positions map to the when branches in fromJson: 0 is platform, 1 is applicationId, 2 is
     * topics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "applicationId",
        "topics")

    /**
     * One non-null String adapter serves both platform and applicationId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "platform")

    private val listOfPushTopicAdapter: JsonAdapter<List<PushTopic>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PushTopic::class.java),
            emptySet(), "topics")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PushTopicResponse").append(')') }

    override fun fromJson(reader: JsonReader): PushTopicResponse {
        var platform: String? = null
        var applicationId: String? = null
        var topics: List<PushTopic>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails right away through unexpectedNull, not later as a missing
                // property.
                0 -> platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                1 -> applicationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("applicationId", "applicationId", reader)
                2 -> topics = listOfPushTopicAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topics", "topics", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the reader stays at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field that never appeared fails here through missingProperty, checked in the order
        // platform, applicationId, topics.
        return PushTopicResponse(
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
            applicationId = applicationId ?: throw Util.missingProperty("applicationId",
                "applicationId", reader),
            topics = topics ?: throw Util.missingProperty("topics", "topics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTopicResponse?) {
        // Null is refused; use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("applicationId")
        stringAdapter.toJson(writer, value.applicationId)
        writer.name("topics")
        listOfPushTopicAdapter.toJson(writer, value.topics)
        writer.endObject()
    }
}
