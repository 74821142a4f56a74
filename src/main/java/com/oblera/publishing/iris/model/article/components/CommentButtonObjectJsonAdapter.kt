/*
 * Reads and writes CommentButtonObject as JSON with Moshi, handling only the requires and
 * fallbackFor lists. fromJson fills those two from the input and clears a mask bit for each one it
 * finds. It hands the values to Kotlin's defaults constructor, which fills every parameter whose
 * bit is still set from its declared default. toJson emits the two lists and no other field, so
 * nothing else round-trips through JSON.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class CommentButtonObjectJsonAdapter(moshi: Moshi) : JsonAdapter<CommentButtonObject>() {
    /**
     * Index 0 is requires and 1 is fallbackFor, which differ from their mask bits 1 and 2 because
     * the constructor's first parameter is never read from JSON.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requires",
        "fallbackFor")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "requires")

    /**
     * Cached after the first reflective lookup; Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CommentButtonObject>? = null

    override fun fromJson(reader: JsonReader): CommentButtonObject {
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // Each cleared bit marks a parameter read from JSON; the others take their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null list throws instead of taking the default.
                    requires = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("requires", "requires", reader)

                    // requires is the second constructor parameter, so it clears bit 1.
                    mask = mask and 0xfffffffd.toInt()
                }
                1 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("fallbackFor", "fallbackFor", reader)

                    // For example, an object holding only fallbackFor leaves mask 0xfffffffb, so
                    // internalType and requires keep their defaults.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        val constructor = constructorRef
            ?: Util.lookupDefaultsConstructor(CommentButtonObject::class.java).also {
                constructorRef = it
            }

        // The mask and a trailing null follow the three parameters. internalType's bit stays set,
        // so it keeps its default.
        val result = constructor.newInstance(null,
            requires,
            fallbackFor,
            mask,
            null)

        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentButtonObject?) {
        // Null input throws; callers that need null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)

        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)

        writer.endObject()
    }

    /**
     * Capacity 41: 21 characters of prefix, 19 for CommentButtonObject and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CommentButtonObject")
        append(')')
    }
}
