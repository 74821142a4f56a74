/*
 * Converts PushTopicRequest to and from a JSON object with the keys applicationId, platform,
 * topics and labels. fromJson reads fields in any order into local variables and skips unknown
 * keys. applicationId, platform and topics must be present and non-null; labels may be null or
 * absent. The object is then built through a reflected defaults constructor, which is looked up
 * once and cached. toJson writes all four keys in a fixed order and writes labels even when it is
 * null.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushTopicRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushTopicRequest>() {
@Volatile
    private var constructorRef: Constructor<PushTopicRequest>? = null

    /**
     * The key order here sets the selectName indices 0 to 3 that fromJson matches on; selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationId", "platform",
        "topics", "labels")

    /**
     * The same non-null String adapter reads and writes both applicationId and platform.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "applicationId")

    private val listOfPushTopicAdapter: JsonAdapter<List<PushTopic>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PushTopic::class.java),
            emptySet(), "topics")

    private val nullableLabelsAdapter: JsonAdapter<Labels?> =
        moshi.adapter(Labels::class.java, emptySet(), "labels")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("PushTopicRequest").append(')') }

    override fun fromJson(reader: JsonReader): PushTopicRequest {
        var applicationId: String? = null
        var platform: String? = null
        var topics: List<PushTopic>? = null
        var labels: Labels? = null
        // A value of -1 sets every bit, so each parameter starts out marked to take its Kotlin
        // default. Only bit 3, with value 8, for labels is ever cleared. When labels is present,
        // the mask becomes -1 and the inverse of 8, which is -9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applicationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("applicationId", "applicationId", reader)
                1 -> platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                2 -> topics = listOfPushTopicAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topics", "topics", reader)
                3 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the declared default for labels.
                    labels = nullableLabelsAdapter.fromJson(reader)
                    // Unset the value at 0x00000008
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<PushTopicRequest> = this.constructorRef
                    ?: Util.lookupDefaultsConstructor(PushTopicRequest::class.java).also {
					this.constructorRef = it }
        // The arguments are the three required values, labels, the bit mask, and null for the
        // trailing marker parameter of the defaults constructor.
        val result = localConstructor.newInstance(
            applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader),
            platform ?: throw Util.missingProperty("platform", "platform", reader),
            topics ?: throw Util.missingProperty("topics", "topics", reader),
            labels,
            mask0,
            null
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: PushTopicRequest?) {
        if (value == null) {
            // Null is refused here; callers that need to write null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationId")
        stringAdapter.toJson(writer, value.applicationId)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("topics")
        listOfPushTopicAdapter.toJson(writer, value.topics)
        writer.name("labels")
        nullableLabelsAdapter.toJson(writer, value.labels)
        writer.endObject()
    }
}
