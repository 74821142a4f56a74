/*
 * Converts StreamerObject to and from a JSON object through Moshi. fromJson reads keys by their
 * index in options into nullable locals, skips unknown keys, and clears a mask bit for each
 * defaultable field it finds. It then calls the cached defaults constructor with those locals and
 * the mask. toJson writes all seven fields in the same order. Adapters for strings, Text, sponsor
 * lists, ClientProperties and string lists are built once from Moshi and shared by both
 * directions.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Sponsor
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.ClientProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamerObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<StreamerObject>() {
    /**
     * Indices 0 to 6 must match the when branches in fromJson, and the mask bits follow the same
     * parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("layout", "text", "sponsors",
            "theme", "clientProperties", "requires", "fallbackFor")

    /**
     * Shared by layout and theme; it accepts JSON null, so both fields stay nullable on read and
     * on write.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "layout")

    private val nullableTextAdapter: JsonAdapter<Text?> =
            moshi.adapter(Text::class.java, emptySet(), "text")

    private val listOfSponsorAdapter: JsonAdapter<List<Sponsor>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Sponsor::class.java),
                    emptySet(), "sponsors")

    private val nullableClientPropertiesAdapter: JsonAdapter<ClientProperties?> =
            moshi.adapter(ClientProperties::class.java, emptySet(), "clientProperties")

    /**
     * Used for both requires and fallbackFor.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "requires")

    @Volatile
    private var constructorRef: Constructor<StreamerObject>? = null

    /**
     * 36 is the exact length of the result: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("StreamerObject").append(')')
    }

    override fun fromJson(reader: JsonReader): StreamerObject {
        reader.beginObject()
        var layout: String? = null
        var text: Text? = null
        var sponsors: List<Sponsor>? = null
        var theme: String? = null
        var clientProperties: ClientProperties? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nullable fields take null both from a JSON null and from a missing key, and they
                // clear no mask bit because they have no default.
                0 -> layout = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableTextAdapter.fromJson(reader)
                2 -> {
                    // An explicit null for sponsors throws; when the key is absent, bit 2 (value
                    // 4) stays set and the empty-list default is used.
                    sponsors = listOfSponsorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sponsors", "sponsors", reader)
                    mask = mask and 4.inv()
                }
                3 -> theme = nullableStringAdapter.fromJson(reader)
                4 -> clientProperties = nullableClientPropertiesAdapter.fromJson(reader)
                5 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "requires", "requires", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fallbackFor", "fallbackFor", reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only sponsors and requires clears 4 and 32, giving mask -1 - 4 - 32 =
        // -37. fallbackFor then takes FALLBACK_FOR_DEFAULT, while layout, text, theme and
        // clientProperties are passed as null.
        val localConstructor: Constructor<StreamerObject> = this.constructorRef
                ?: Util.lookupDefaultsConstructor(StreamerObject::class.java).also {
            this.constructorRef = it
        }
        // The defaults constructor takes the seven values in declaration order, followed by the
        // mask and a null marker.
        return localConstructor.newInstance(layout,
                text,
                sponsors,
                theme,
                clientProperties,
                requires,
                fallbackFor,
                mask,
                null)
    }

    /**
     * All seven names are written in options order; a null layout, text, theme or clientProperties
     * goes to its nullable adapter instead of being skipped here.
     */
    override fun toJson(writer: JsonWriter, value: StreamerObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("layout")
        nullableStringAdapter.toJson(writer, value.layout)
        writer.name("text")
        nullableTextAdapter.toJson(writer, value.text)
        writer.name("sponsors")
        listOfSponsorAdapter.toJson(writer, value.sponsors)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("clientProperties")
        nullableClientPropertiesAdapter.toJson(writer, value.clientProperties)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
