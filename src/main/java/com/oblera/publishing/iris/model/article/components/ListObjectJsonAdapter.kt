/*
 * Converts a list component between JSON and ListObject using Moshi. fromJson reads the four known
 * keys through delegate adapters and records which optional keys were present in a bit mask. It
 * then builds the object through the Kotlin defaults constructor, so absent keys take the class's
 * own defaults. toJson writes all four fields back in a fixed order. The reflective constructor is
 * looked up on the first read and cached in a field that every later call on this adapter shares.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.lookupDefaultsConstructor
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ListObject].
 */
class ListObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ListObject>() {

    private val options: JsonReader.Options = JsonReader.Options.of("subtype", "items", "requires", "fallbackFor")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtype")
    private val textAdapter: JsonAdapter<List<Text>> = moshi.adapter(Types.newParameterizedType(List::class.java, Text::class.java), emptySet(), "items")
    /**
     * Used for both requires and fallbackFor, since both are List<String>.
     */
    private val requiresAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; two racing threads may
     * both look it up and store equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<ListObject>? = null

    override fun toString(): kotlin.String {
        // Capacity 32 is the exact length: 21 prefix characters, 10 for ListObject and 1 for the
        // parenthesis.
        return StringBuilder(32).apply { append("GeneratedJsonAdapter(").append("ListObject").append(')') }.toString()
    }

    override fun fromJson(reader: JsonReader): ListObject {
        // Every bit starts set, meaning "use the Kotlin default"; reading items, requires or
        // fallbackFor clears bit 1, 3 or 4 (values 2, 8, 16). internalType keeps bit 2 set.
        var mask0 = -1
        var subtype: String? = null
        var items: List<Text>? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each name's index in options selects a branch; an unknown name returns -1 and its
            // value is skipped, so extra keys never fail a parse.
            when (reader.selectName(options)) {

                // A JSON null is rejected here at once, while an absent subtype is caught only
                // after the object ends.
                0x00 -> subtype = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtype", "subtype", reader)
                0x01 -> {
                    items = textAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 2.inv()
                }
                0x02 -> {
                    requires = requiresAdapter.fromJson(reader) ?: throw unexpectedNull("requires", "requires", reader)
                    mask0 = mask0 and 8.inv()
                }
                0x03 -> {
                    fallbackFor = requiresAdapter.fromJson(reader) ?: throw unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        val constructor = this.constructorRef ?: lookupDefaultsConstructor(ListObject::class.java).also { this.constructorRef = it }
        // Arguments are the constructor parameters in order, then the mask, then a null marker;
        // for JSON holding only subtype and items the mask is -3, so the null requires and
        // fallbackFor take their defaults.
        return constructor.newInstance(
            subtype ?: throw missingProperty("subtype", "subtype", reader),
            items,
            null,
            requires,
            fallbackFor,
            mask0,
            null)
    }

    /**
     * Writes every field, including defaulted ones; a null value throws unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ListObject?) = if (value == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    } else {
        writer.beginObject()
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("items")
        textAdapter.toJson(writer, value.items)
        writer.name("requires")
        requiresAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        requiresAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
        Unit
    }
}
