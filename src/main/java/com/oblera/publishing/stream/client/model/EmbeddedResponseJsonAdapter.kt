/*
 * Moshi adapter for EmbeddedResponse<T>, which pairs a single "_embedded" value of type T with
 * optional "_links". The adapter for T comes from the one type argument given at construction.
 * fromJson reads both names in any order, skips all others, and records in a bit mask whether
 * "_links" appeared; it then calls either the plain constructor or the cached synthetic defaults
 * constructor. toJson writes both names from the value's properties.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class EmbeddedResponseJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<EmbeddedResponse<T>>() {
    init {
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "_links")

    /**
     * The embedded value is decoded with whatever adapter Moshi has for types[0], so T may be an
     * object, a list or a scalar.
     */
    private val embeddedAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "embedded")

    private val halLinksAdapter: JsonAdapter<HalLinks?> = moshi.adapter(HalLinks::class.java, emptySet(), "links")

    @Volatile
    private var constructorRef: Constructor<EmbeddedResponse<T>>? = null

    override fun fromJson(reader: JsonReader): EmbeddedResponse<T> {
        var embedded: T? = null
        var links: HalLinks? = null
        // -1 sets every bit; clearing bit n marks constructor parameter n as supplied from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "_embedded" throws here; an absent "_embedded" throws
                    // missingProperty after the loop instead.
                    embedded = embeddedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedded",
                            "_embedded", reader)
                }
                1 -> {
                    links = halLinksAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1, the position of links; -1 becomes 0xfffffffd, which
                    // is -3 as an Int.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffd only when "_links" was present, so the direct constructor
        // receives the parsed links.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EmbeddedResponse(
                    embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
                    links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EmbeddedResponse<T>> = this.constructorRef ?:
            (EmbeddedResponse::class.java.getDeclaredConstructor(Object::class.java, HalLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<EmbeddedResponse<T>>).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only sets the synthetic
            // constructor's signature apart from the public one.
            return localConstructor.newInstance(
                    embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
                    links,
                    mask0,
                    null
            )
        }
    }

    override fun toString(): String = StringBuilder(38)
            .append("GeneratedJsonAdapter(").append("EmbeddedResponse").append(')')
            .toString()

    override fun toJson(writer: JsonWriter, value_: EmbeddedResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        embeddedAdapter.toJson(writer, value_.embedded)
        writer.name("_links")
        halLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
