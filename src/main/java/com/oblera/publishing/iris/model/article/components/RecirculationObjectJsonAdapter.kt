/*
 * Converts RecirculationObject to and from JSON with Moshi, handling only its requires and
 * fallbackFor string lists. fromJson records in a bit mask which keys were read, then builds the
 * object through a cached reflective defaults constructor so that absent lists take the class's
 * defaults. toJson always writes both keys, in a fixed order, through the same list adapter.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecirculationObjectJsonAdapter(moshi: Moshi) : JsonAdapter<RecirculationObject>() {
    /**
     * selectName returns 0 for requires, 1 for fallbackFor and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requires", "fallbackFor")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(), "requires"
    )

    @Volatile
    private var constructorRef: Constructor<RecirculationObject>? = null

    /**
     * 41 is the exact length of GeneratedJsonAdapter(RecirculationObject): 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecirculationObject").append(')')
    }

    override fun fromJson(reader: JsonReader): RecirculationObject {
        var requires: List<String>? = null
        var fallbackfor: List<String>? = null

        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for the list is rejected with an exception naming the
                    // field instead of being passed on; a repeated key simply overwrites the
                    // earlier value.
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requires", "requires", reader
                    )

                    // Bit 0 stands for the first constructor parameter; with only requires
                    // present, mask ends as -1 and ~1, that is 0xFFFFFFFE, so fallbackFor alone
                    // gets its default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    fallbackfor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fallbackFor", "fallbackFor", reader
                    )
                    mask = mask and 2.inv()

                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies defaults for every field whose mask bit is still set.
        var localConstructor: Constructor<RecirculationObject>? = constructorRef
        if (localConstructor == null) {
            localConstructor = Util.lookupDefaultsConstructor(RecirculationObject::class.java)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            requires,
            fallbackfor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RecirculationObject?) {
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
}
