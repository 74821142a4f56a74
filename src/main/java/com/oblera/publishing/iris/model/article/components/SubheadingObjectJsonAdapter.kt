/*
 * Reads and writes a SubheadingObject as a JSON object with the keys text, requires and
 * fallbackFor. fromJson reads each known key into a local variable and records in a bit mask which
 * defaulted properties were present. It then builds the object through the cached Kotlin defaults
 * constructor, so missing lists take their declared defaults. toJson writes all three keys every
 * time.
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

public class SubheadingObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubheadingObject>() {
    /**
     * The order of the keys fixes the indexes that selectName returns: text is 0, requires is 1
     * and fallbackFor is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "requires",
            "fallbackFor")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(),
            "text")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requires")

    /**
     * fromJson looks this up on its first call and reuses it after that; it is volatile so that a
     * value set on one thread is seen by other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SubheadingObject>? = null

    /**
     * 38 is the exact length of GeneratedJsonAdapter(SubheadingObject).
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SubheadingObject").append(')')
    }

    public override fun fromJson(reader: JsonReader): SubheadingObject {
        var text: Text? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A set bit tells the constructor to use that parameter's default, and reading a key
        // clears its bit. Bit 0 (text) is never cleared because text has no default. For input
        // with only text and requires, the mask becomes 0xfffffffd, so fallbackFor keeps bit 2 and
        // gets its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
              0 -> {
                // text.bind()
                text = textAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("text", "text", reader)
              }
              // An explicit JSON null throws even for a key that has a default; only a key that is
              // absent falls back to the default.
              1 -> {
                // requires.bind()
                requires = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requires", "requires", reader)
                mask = mask and 0xfffffffd.toInt()
              }
              2 -> {
                // fallbackFor.bind()
                fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                mask = mask and 0xfffffffb.toInt()
              }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<SubheadingObject> = this.constructorRef ?:
                Util.lookupDefaultsConstructor(SubheadingObject::class.java).also {
                    this.constructorRef = it
                }
        // The trailing null fills the constructor's marker parameter. A missing text key fails
        // here, after the whole object has been read.
        val result = localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                requires,
                fallbackFor,
                mask,
                null)
        return result
    }

    public override fun toJson(writer: JsonWriter, value: SubheadingObject?) {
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
}
