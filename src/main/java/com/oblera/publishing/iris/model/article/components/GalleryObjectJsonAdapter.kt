/*
 * Converts a GalleryObject to and from a JSON object with Moshi. fromJson matches each key against
 * the options table and decodes its value with the adapter for that type. It records in a bit mask
 * which constructor parameters were read, then builds the object through Kotlin's defaults
 * constructor, which is cached in constructorRef after the first lookup. toJson writes the same
 * four keys back in a fixed order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GalleryObjectJsonAdapter(moshi: Moshi) : JsonAdapter<GalleryObject>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the branches
     * of fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "components",
        "subtype",
        "requires",
        "fallbackFor",
    )

    /**
     * The last argument only names the property in Moshi's error messages.
     */
    private val listOfIrisObjectAdapter: JsonAdapter<List<IrisObject>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IrisObject::class.java),
        emptySet(),
        "components",
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtype",
    )

    /**
     * This one instance decodes and encodes both requires and fallbackFor.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires",
    )

    /**
     * Filled on the first fromJson call and volatile so other threads see it; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GalleryObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GalleryObject)"

    override fun fromJson(reader: JsonReader): GalleryObject {
        // A local stays null when its key is absent, and the mask, not the null, then makes the
        // constructor use the declared default.
        var components: List<IrisObject>? = null
        var subtype: String? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A cleared bit tells the defaults constructor that the parameter was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this list is rejected instead of being treated
                    // like a missing key.
                    components = listOfIrisObjectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("components", "components", reader)
                    // Bit n is the constructor parameter at index n, so components owns bit 0.
                    // Reading components and requires gives mask = -1 & ~1 & ~8 = -10.
                    mask = mask and 1.inv()
                }
                1 -> {
                    // An explicit null is kept as null, like a missing key.
                    subtype = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    mask = mask and 8.inv()
                }
                3 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // A key outside options is skipped together with its whole value, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<GalleryObject> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(GalleryObject::class.java).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter of Kotlin's synthetic defaults constructor.
        // Parameters whose bit is still set get their declared default, internalType among them.
        return localConstructor.newInstance(
            components, subtype, null, requires, fallbackFor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GalleryObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order; whether a null subtype appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("components")
        listOfIrisObjectAdapter.toJson(writer, value.components)
        writer.name("subtype")
        nullableStringAdapter.toJson(writer, value.subtype)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
