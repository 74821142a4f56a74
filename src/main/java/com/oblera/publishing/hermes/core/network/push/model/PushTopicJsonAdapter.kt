/*
 * Maps PushTopic to and from a JSON object with id, title, description and subscribe. Because
 * description has a default, fromJson builds the object through the defaults constructor, which is
 * found by reflection once and cached. It passes that constructor a bit mask telling it which
 * defaults to apply. id, title and subscribe must be present and non-null, or a JSON exception is
 * thrown. toJson always writes all four keys, including an empty description.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushTopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushTopic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "subscribe")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "subscribe")

    @Volatile
    private var constructorRef: Constructor<PushTopic>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PushTopic").append(')')
    }

    override fun fromJson(reader: JsonReader): PushTopic {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var subscribe: Boolean? = null
        // With all bits set, every default is applied; bit value 4 stands for the third parameter,
        // description. If description is absent, the mask stays -1 and the null passed in becomes
        // "". If description is present as "x", the mask becomes -1 and 4.inv(), which is -5, and
        // "x" is kept.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> subscribe = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscribe", "subscribe", reader)
            }
        }
        reader.endObject()
        val constructor = constructorRef ?: Util.lookupDefaultsConstructor(PushTopic::class.java).also { constructorRef = it }
        // Arguments follow the defaults constructor's order: the four fields, then the mask, then
        // a null marker.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            description,
            subscribe ?: throw Util.missingProperty("subscribe", "subscribe", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PushTopic?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("subscribe")
        booleanAdapter.toJson(writer, value.subscribe)
        writer.endObject()
    }
}
