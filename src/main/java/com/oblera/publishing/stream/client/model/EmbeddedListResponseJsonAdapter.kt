/*
 * Moshi adapter for EmbeddedListResponse with a single type argument T, mapping the "_embedded"
 * array, "id" and "_links". The constructor builds a List<T> adapter from the supplied type, plus
 * adapters for the untyped id and for HalLinks. fromJson reads the fields in any order, records in
 * a bit mask whether "_links" was supplied, and then calls either the plain constructor or, when
 * links was absent, the synthetic defaults constructor so the declared default applies. toJson
 * writes all three names from the value's properties.
 */
package com.oblera.publishing.stream.client.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class EmbeddedListResponseJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>
) : JsonAdapter<EmbeddedListResponse<T>>() {
    init {
        // Moshi supplies the requested type's type arguments here; only exactly one, the element
        // type T, is accepted, so a raw or wrongly parameterized request fails at construction.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("_embedded", "id", "_links")

    /**
     * types[0] is wrapped as List<types[0]>, so each element of "_embedded" is decoded with the
     * element type's own adapter.
     */
    private val listAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "embedded")

    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "id")

    private val halLinksAdapter: JsonAdapter<HalLinks?> = moshi.adapter(HalLinks::class.java, emptySet(), "links")

    /**
     * Cached defaults constructor; Volatile makes one thread's lookup visible to the others, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EmbeddedListResponse<T>>? = null

    override fun fromJson(reader: JsonReader): EmbeddedListResponse<T> {
        var embedded: List<T>? = null
        var id: Any? = null
        var links: HalLinks? = null
        // Each bit stands for one constructor parameter, and a cleared bit means that parameter
        // was read from JSON; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    embedded = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("embedded",
                            "_embedded", reader)
                }
                1 -> {
                    // id has no default and accepts null, so an absent "id" and an explicit null
                    // both leave it null.
                    id = anyAdapter.fromJson(reader)
                }
                2 -> {
                    links = halLinksAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2, the position of links as parameter index 2; for
                    // example -1 and 0xfffffffb gives 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only links has a default, so the mask equals 0xfffffffb exactly when "_links" was read,
        // and the plain constructor can take the parsed value.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return EmbeddedListResponse(
                    embedded = embedded ?: throw Util.missingProperty("embedded", "_embedded",
                            reader),
                    id = id,
                    links = links
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EmbeddedListResponse<T>> = this.constructorRef ?:
            (EmbeddedListResponse::class.java.getDeclaredConstructor(List::class.java, Object::class.java, HalLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<EmbeddedListResponse<T>>).also { this.constructorRef = it }
            // The synthetic constructor takes the fields, then the mask and a marker; a bit still
            // set tells it to use that parameter's default, here links = null.
            return localConstructor.newInstance(
                    embedded ?: throw Util.missingProperty("embedded", "_embedded", reader),
                    id,
                    links,
                    mask0,
                    null
            )
        }
    }

    override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(").append("EmbeddedListResponse").append(')')
            .toString()

    override fun toJson(writer: JsonWriter, value_: EmbeddedListResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("_embedded")
        listAdapter.toJson(writer, value_.embedded)
        writer.name("id")
        anyAdapter.toJson(writer, value_.id)
        writer.name("_links")
        halLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
