/*
 * Reads and writes SalesposterObject as JSON through Moshi, covering just its requires and
 * fallbackFor string lists. Parsing tolerates unknown keys, rejects explicit nulls for either
 * list, and marks each list it finds by clearing a bit in an int mask; the object is then created
 * through Kotlin's synthetic defaults constructor, found by reflection and cached. Serialization
 * emits both lists every time.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SalesposterObjectJsonAdapter(moshi: Moshi) : JsonAdapter<SalesposterObject>() {
    /**
     * Index 0 maps to requires and 1 to fallbackFor; any other key yields -1 and is skipped
     * together with its value.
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
    private var constructorRef: Constructor<SalesposterObject>? = null

    /**
     * Capacity 39 equals the length of GeneratedJsonAdapter(SalesposterObject).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SalesposterObject").append(')')
    }

    override fun fromJson(reader: JsonReader): SalesposterObject {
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
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requires", "requires", reader
                    )

                    mask = mask and 0x1.inv()
                }
                1 -> {
                    fallbackfor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fallbackFor", "fallbackFor", reader
                    )
                    // Clearing bit 1 marks fallbackFor as supplied; if both keys appear, mask ends
                    // as 0xFFFFFFFC and neither default is used.
                    mask = mask and 2.inv()

                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies defaults for every field whose mask bit is still set.
        var localConstructor: Constructor<SalesposterObject>? = constructorRef
        // The reflective lookup normally runs on the first call; later calls reuse the constructor
        // held in the volatile field.
        if (localConstructor == null) {
            localConstructor = Util.lookupDefaultsConstructor(SalesposterObject::class.java)
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            requires,
            fallbackfor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SalesposterObject?) {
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
