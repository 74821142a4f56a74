/*
 * Converts SeasonEntity to and from JSON with Moshi, using the keys title, seasonNumber and
 * _links, and hands each value to a delegate adapter for its type. fromJson collects the fields
 * into nullable locals. It then calls either the primary constructor or a default-arguments
 * constructor found by reflection, depending on whether _links appeared. That constructor is
 * cached in a volatile field shared by all calls, and toJson writes the three keys in a fixed
 * order.
 */
package com.oblera.publishing.stream.client.model.season

import com.oblera.publishing.stream.client.model.HalLinks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated [JsonAdapter] for [SeasonEntity].
 */
class SeasonEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonEntity>() {

    /**
     * The index of each name here is the value selectName returns, so the order must match the
     * when branches 0, 1 and 2.
     */
    private val options = JsonReader.Options.of("title", "seasonNumber", "_links")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This adapter is for primitive int, so a JSON null has no valid value and is rejected at the
     * seasonNumber branch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "seasonNumber")
    private val nullableHalLinksAdapter: JsonAdapter<HalLinks?> = moshi.adapter(HalLinks::class.java, emptySet(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(SeasonEntity)"

    /**
     * Looked up on first need; if two threads race, both repeat the lookup, and volatile makes the
     * stored value visible across threads.
     */
    @Volatile private var constructorRef: Constructor<SeasonEntity>? = null

    override fun fromJson(reader: JsonReader): SeasonEntity {
        var title: String? = null
        var seasonNumber: Int? = null
        var links: HalLinks? = null
        // Bit 2 cleared when "_links" is present; otherwise the default-args constructor is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> seasonNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("seasonNumber", "seasonNumber", reader)
                2 -> {
                    // An explicit "_links": null still clears the bit, so null is passed as the
                    // value instead of the declared default.
                    links = nullableHalLinksAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -1 with the value-4 bit cleared is -5, so this path runs only when _links was read and
        // no default is needed.
        if (mask == -5) {
            return SeasonEntity(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                seasonNumber = seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
                links = links,
            )
        }

        // Example: with _links absent, mask stays -1 and its bit 2 is set, so the constructor
        // ignores the passed null and uses SeasonEntity's own default for links.
        val ctor = constructorRef ?: SeasonEntity::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, HalLinks::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return ctor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
            links,
            mask,
            null,
        )
    }

    /**
     * Callers needing null support must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SeasonEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("seasonNumber")
        intAdapter.toJson(writer, value_.seasonNumber)
        writer.name("_links")
        nullableHalLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
