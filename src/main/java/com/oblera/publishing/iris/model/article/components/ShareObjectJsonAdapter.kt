/*
 * Converts ShareObject to and from a JSON object through Moshi. fromJson matches each key by its
 * position in options and keeps each value in a local. It records which defaultable values were
 * present in a bitmask, then builds the object through Kotlin's defaults constructor, which is
 * cached in constructorRef after the first lookup. toJson writes all four fields in a fixed order.
 * Both directions share the list and string adapters taken from the Moshi instance at
 * construction.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ShareObject>() {
    /**
     * The order of names here fixes the index that selectName returns, so the branches in fromJson
     * must use the same numbering; inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels",
            "link",
            "requires",
            "fallbackFor")

    /**
     * This one adapter handles channels, requires and fallbackFor, both for reading and for
     * writing.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "channels")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * Filled on the first fromJson; two threads racing may each look it up, and whichever write
     * lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ShareObject>? = null

    /**
     * Capacity 33 is the exact length of the result: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ShareObject").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareObject {
        reader.beginObject()
        var channels: List<String>? = null
        var link: String? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to constructor defaults
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws, but leaving the key out keeps bit 0 set, so
                    // the constructor default applies.
                    channels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "channels", "channels", reader)
                    mask = mask and 1.inv()
                }
                // link never clears a mask bit because it must be present; if the key is missing,
                // the constructor call below throws missingProperty.
                1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                        "link", reader)
                2 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "requires", "requires", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "fallbackFor", "fallbackFor", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ShareObject> = this.constructorRef
                ?: Util.lookupDefaultsConstructor(ShareObject::class.java).also {
            this.constructorRef = it
        }
        // Arguments follow constructor order, with the mask and a null marker last. Example:
        // {"link":"x","requires":["a"]} clears only bit 2, so mask = -1 - 4 = -5, and channels and
        // fallbackFor take their defaults while their null locals are ignored.
        return localConstructor.newInstance(channels,
                link ?: throw Util.missingProperty("link", "link", reader),
                requires,
                fallbackFor,
                mask,
                null)
    }

    /**
     * Every property is written each time, so lists that were absent on read come out as explicit
     * arrays.
     */
    override fun toJson(writer: JsonWriter, value: ShareObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channels")
        listOfStringAdapter.toJson(writer, value.channels)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
