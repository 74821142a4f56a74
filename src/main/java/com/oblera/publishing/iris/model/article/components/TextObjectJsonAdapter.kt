/*
 * Converts TextObject values to and from JSON with Moshi, mapping five keys onto child adapters
 * created once from the Moshi instance. fromJson gathers values in any key order and requires text
 * to be present and non-null. It records in a bitmask which defaultable parameters were supplied,
 * then constructs the result through the cached Kotlin defaults constructor. toJson writes all
 * five keys in a fixed order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TextObjectJsonAdapter(moshi: Moshi) : JsonAdapter<TextObject>() {
    /**
     * Positions 0 to 4 are what selectName returns. They line up with the mask bits cleared below:
     * friendly 0x4, requires 0x8 and fallbackFor 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "subtype", "friendly", "requires", "fallbackFor"
    )

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(
        Text::class.java,
        emptySet(), "text"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "subtype"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "friendly"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "requires"
    )

    @Volatile
    private var constructorRef: Constructor<TextObject>? = null

    /**
     * A capacity of 32 is the exact result length: 21 for the prefix, 10 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TextObject").append(')')
    }

    override fun fromJson(reader: JsonReader): TextObject? {
        var text: Text? = null
        var subtype: String? = null
        var friendly: Boolean? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // Every bit starts set, so each parameter uses its declared default. Bits 2, 3 and 4 are
        // cleared as friendly, requires and fallbackFor arrive.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // text is required. An explicit null fails here, and an absent key fails
                    // later, when the constructor arguments are built.
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text", "text", reader
                    )
                }
                1 -> {
                    subtype = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    friendly = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requires", "requires", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fallbackFor", "fallbackFor", reader
                    )
                    // Example: a body holding only text and friendly leaves mask0 at -1 and not
                    // 0x4, which is -5, so requires and fallbackFor keep their defaults.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<TextObject> = this.constructorRef
            ?: Util.lookupDefaultsConstructor(TextObject::class.java).also { this.constructorRef = it }
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            subtype,
            friendly,
            requires,
            fallbackFor,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TextObject?) {
        // Callers that need null support must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All five keys are written on every call. A null subtype or friendly is dropped or kept
        // according to the writer's serializeNulls setting.
        writer.name("text")
        textAdapter.toJson(writer, value.text)

        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value.subtype)

        writer.name("friendly")
        nullableBooleanAdapter.toJson(writer, value.friendly)

        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)

        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)

        writer.endObject()
    }
}
