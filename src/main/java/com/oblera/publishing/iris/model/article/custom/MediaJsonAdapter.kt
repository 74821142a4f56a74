/*
 * Converts Media to and from a JSON object with keys type, indices, media_url_https and
 * expanded_url, using one String adapter for the three text fields and a List<Int> adapter for
 * indices. fromJson reads keys in any order, then checks the required strings and calls the cached
 * defaults constructor with the values, a default mask and a null marker. toJson writes all four
 * keys in a fixed order.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Follows the code Moshi generates for class 'com.oblera.publishing.iris.model.article.custom.Media'.
 * In 'fromJson()' the call 'reader.endObject()' is made before 'constructorRef' is used.
 */
class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * selectName returns the position in this list (0 to 3) that the when branches below match, or
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "indices",
            "media_url_https", "expanded_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "indices")

    @Volatile
    private var constructorRef: Constructor<Media>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }

    override fun fromJson(reader: JsonReader): Media {
        var type: String? = null
        var indices: List<Int>? = null
        var mediaUrl: String? = null
        var expandedUrl: String? = null
        // Only bit 1, the indices parameter, is ever cleared, because the other parameters have no
        // defaults. Without indices the mask stays -1 and the constructor uses emptyList; with it
        // the mask becomes -1 and 2.inv(), which is -3.
        var mask = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws unexpectedNull at once, while a missing key is caught
                    // after the loop by missingProperty.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                1 -> {
                    indices = listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("indices", "indices", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    mediaUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("mediaUrl", "media_url_https", reader)
                }
                3 -> {
                    expandedUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expandedUrl", "expanded_url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        val constructor = if (localConstructorRef == null) {
            Util.lookupDefaultsConstructor(Media::class.java).also { constructorRef = it }
        } else {
            localConstructorRef
        }
        // indices may still be null here, which is accepted because its mask bit is then set.
        return constructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                indices,
                mediaUrl ?: throw Util.missingProperty("mediaUrl", "media_url_https", reader),
                expandedUrl ?: throw Util.missingProperty("expandedUrl", "expanded_url", reader),
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Media?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("indices")
        // indices is always written, even when it holds the default empty list.
        listOfIntAdapter.toJson(writer, value.indices)
        writer.name("media_url_https")
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name("expanded_url")
        stringAdapter.toJson(writer, value.expandedUrl)
        writer.endObject()
    }
}
