/*
 * Converts an ImageObject to and from a JSON object with Moshi. fromJson reads six keys, each with
 * an adapter for its type, and skips any other key. It then builds the object through Kotlin's
 * defaults constructor, which it looks up once and keeps in constructorRef. imageAsset must be
 * present and non-null, byline and caption accept null, and subtype, requires and fallbackFor take
 * their declared defaults when absent. toJson writes all six keys back in a fixed order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageObjectJsonAdapter(moshi: Moshi) : JsonAdapter<ImageObject>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "byline",
        "imageAsset",
        "caption",
        "subtype",
        "requires",
        "fallbackFor",
    )

    /**
     * Accepts a JSON null, which fromJson passes on as a null byline.
     */
    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "byline",
    )

    private val imageAssetAdapter: JsonAdapter<ImageAsset> = moshi.adapter(
        ImageAsset::class.java,
        emptySet(),
        "imageAsset",
    )

    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(
        Text::class.java,
        emptySet(),
        "caption",
    )

    /**
     * Used together with a null check in fromJson, so a JSON null subtype fails instead of falling
     * back to the default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtype",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires",
    )

    @Volatile
    private var constructorRef: Constructor<ImageObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ImageObject)"

    override fun fromJson(reader: JsonReader): ImageObject {
        // byline, imageAsset and caption hold bits 0 to 2, which fromJson never clears. Reading
        // subtype and requires gives mask = -1 & ~8 & ~16 = -25.
        var byline: Author? = null
        var imageAsset: ImageAsset? = null
        var caption: Text? = null
        var subtype: String? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // A cleared bit tells the defaults constructor that the parameter was read from JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    byline = nullableAuthorAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null is rejected here; an absent imageAsset is rejected later by
                    // missingProperty at construction.
                    imageAsset = imageAssetAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("imageAsset", "imageAsset", reader)
                }
                2 -> {
                    caption = nullableTextAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit null fails here, unlike an absent subtype, which keeps bit 3 set
                    // and takes the default.
                    subtype = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subtype", "subtype", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A race may look the constructor up twice; either result works, and the volatile field
        // publishes the stored one.
        val localConstructor: Constructor<ImageObject> = this.constructorRef ?:
        Util.lookupDefaultsConstructor(ImageObject::class.java).also {
            this.constructorRef = it
        }
        // The six properties come in declaration order with no internalType slot, so mask is the
        // seventh argument and the marker null the eighth.
        return localConstructor.newInstance(byline,
            imageAsset ?: throw Util.missingProperty("imageAsset", "imageAsset", reader),
            caption, subtype, requires, fallbackFor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ImageObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null byline and caption values are written or left out according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("byline")
        nullableAuthorAdapter.toJson(writer, value.byline)
        writer.name("imageAsset")
        imageAssetAdapter.toJson(writer, value.imageAsset)
        writer.name("caption")
        nullableTextAdapter.toJson(writer, value.caption)
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
