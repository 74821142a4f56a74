/*
 * Reads and writes ExtendedEntities as a JSON object with a single media key, handing the list to
 * the List<Media> adapter taken from the Moshi instance. fromJson collects the field and records
 * in a bit mask whether it was seen. It then builds the object through Kotlin's synthetic defaults
 * constructor, which is looked up once and cached.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtendedEntitiesJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendedEntities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("media")

    private val listOfMediaAdapter: JsonAdapter<List<Media>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
                    "media")

    @Volatile
    private var constructorRef: Constructor<ExtendedEntities>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExtendedEntities)"
    }

    override fun fromJson(reader: JsonReader): ExtendedEntities {
        var media: List<Media>? = null
        // Every bit starts set, and a set bit tells the defaults constructor to use the declared
        // default, so bit 0 stays set when media is absent.
        var mask = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    media = listOfMediaAdapter.fromJson(reader)
                    if (media == null) {
                        // An explicit JSON null is rejected here, unlike an absent key.
                        throw Util.unexpectedNull("media", "media", reader)
                    }
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Read the volatile field once so the null check and the use see the same value.
        val localConstructorRef = constructorRef
        val constructor: Constructor<ExtendedEntities> = if (localConstructorRef == null) {
            Util.lookupDefaultsConstructor(ExtendedEntities::class.java)
                    .also { constructorRef = it }
        } else {
            localConstructorRef
        }
        return constructor.newInstance(media, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ExtendedEntities?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("media")
        listOfMediaAdapter.toJson(writer, value.media)
        writer.endObject()
    }
}
