/*
 * Converts CreationTeaser to and from a JSON object whose only recognized key is "items", and
 * hands the map itself to a Moshi adapter for Map<String, CreationTeaser.Data>. Reading records in
 * a bitmask whether "items" was present, then calls the Kotlin defaults constructor so a missing
 * key falls back to the declared empty map. Writing always emits the "items" key.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreationTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<CreationTeaser>() {

    /**
     * Cached after the first read and volatile so other threads see it, though concurrent first
     * reads may each do the lookup.
     */
    @Volatile private var constructorRef: java.lang.reflect.Constructor<CreationTeaser>? = null

    override fun toString() = buildString(36) { append("GeneratedJsonAdapter(").append("CreationTeaser").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val mapOfStringDataAdapter: JsonAdapter<Map<String, CreationTeaser.Data>>

    init {
        mapOfStringDataAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java,
                String::class.java, CreationTeaser.Data::class.java), emptySet(), "items")
    }

    override fun fromJson(reader: JsonReader): CreationTeaser {
        var items: Map<String, CreationTeaser.Data>? = null
        // A set bit 0 means items takes its default: {} keeps -1 and yields emptyMap(), while
        // reading the key clears the bit, giving -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected instead of being treated as a missing key.
                    items = mapOfStringDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: java.lang.reflect.Constructor<CreationTeaser> =
            constructorRef ?: Util.lookupDefaultsConstructor(CreationTeaser::class.java).also {
                constructorRef = it
            }
        // The arguments are the field, the mask, and a null marker slot that the defaults
        // constructor's signature requires.
        return localConstructor.newInstance(
            items,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreationTeaser?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        mapOfStringDataAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
