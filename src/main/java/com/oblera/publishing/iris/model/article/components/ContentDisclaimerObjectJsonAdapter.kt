/*
 * Decodes and encodes a ContentDisclaimerObject with Moshi, using the keys text, requires and
 * fallbackFor. fromJson reads each known key through a delegate adapter and records in an int mask
 * which defaulted arguments appeared. It then builds the object through the class's Kotlin
 * defaults constructor, which is looked up once and cached in constructorRef. toJson writes the
 * same three keys in a fixed order.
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

/**
 * A [JsonAdapter] for [ContentDisclaimerObject].
 */
class ContentDisclaimerObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentDisclaimerObject>() {
    @Volatile
    private var constructorRef: Constructor<ContentDisclaimerObject>? = null

    /**
     * selectName returns the index of the matching name here: 0 is text, 1 is requires, 2 is
     * fallbackFor, and -1 is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "requires", "fallbackFor")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(
        Text::class.java,
        emptySet(),
        "text"
    )

    /**
     * This one adapter serves both requires and fallbackFor, since both are lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires"
    )

    override fun fromJson(reader: JsonReader): ContentDisclaimerObject {
        // Cleared bits tell the defaults constructor which arguments were present
        var mask: Int = -1

        var text: Text? = null

        var requires: List<String>? = null

        var fallbackFor: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, while a missing key fails later with
                    // missingProperty. text clears no mask bit.
                    text = textAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    // Bit 1 (value 2) matches the second constructor parameter, and clearing it
                    // makes the constructor use the decoded list. A repeated key simply overwrites
                    // the earlier value.
                    mask = mask.and(2.inv())
                }
                2 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    // Example: a body with only text and requires leaves mask as -1 and not 2,
                    // which is -3, so fallbackFor keeps its default.
                    mask = mask.and(4.inv())
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val constructor: Constructor<ContentDisclaimerObject> = this.constructorRef
            ?: Util.lookupDefaultsConstructor(ContentDisclaimerObject::class.java).also {
                this.constructorRef = it
            }
        // Arguments follow the constructor order, then the mask, then null for the defaults
        // constructor's trailing marker parameter. requires or fallbackFor is null here only when
        // its mask bit is still set.
        return constructor.newInstance(
            text ?:
                    throw Util.missingProperty("text", "text", reader),
            requires,
            fallbackFor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentDisclaimerObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the result: 21 characters of prefix, 23 of class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ContentDisclaimerObject").append(')')
    }
}
