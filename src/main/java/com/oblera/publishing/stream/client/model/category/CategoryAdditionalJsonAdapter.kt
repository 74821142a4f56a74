/*
 * Converts CategoryAdditional to and from a JSON object using Moshi. Reading matches each key by
 * its position in a fixed name list and decodes the value into a local. It also keeps a bit mask
 * of which of ten tracked properties were present. If all ten arrived, the primary constructor is
 * called directly. Otherwise a Kotlin default-argument constructor is found by reflection, cached,
 * and invoked with the mask so that absent properties take the class's defaults. Writing emits all
 * twenty keys in one fixed order.
 */
package com.oblera.publishing.stream.client.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Gets one delegate adapter per value type from moshi at construction and reuses it for every read
 * and write.
 */
class CategoryAdditionalJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryAdditional>() {

    /**
     * selectName returns the index of the matched name in this list. This order must therefore
     * match the when branches in fromJson and the constructor's argument order. Reordering one
     * without the others assigns values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "shortDescription", "shortPath", "images", "image", "isImageUploaded",
            "logo", "background", "backgroundColor", "showPlayerLogo", "playerLogoImage", "trackingCode", "showEndPoster", "showComments",
            "allowAllDevices", "adCampaignId", "autoPlayNextAsset", "autoPlayNextEmbed", "notificationMailEnabled", "metadata")

    /**
     * Shared by all ten String properties. A JSON null read through it yields null rather than an
     * error.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val imagesCollectionAdapter = moshi.adapter<ImagesCollection>(ImagesCollection::class.java, emptySet(), "images")
    /**
     * Its result is still nullable from Kotlin's side, so every call site turns a null into
     * Util.unexpectedNull.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isImageUploaded")
    /**
     * Requested as Map<String, CategoryMetadatumValue>. The same adapter writes value_.metadata
     * back out in toJson.
     */
    private val mapOfStringCategoryMetadatumValueAdapter = moshi.adapter<Map<String, CategoryMetadatumValue>>(
            Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    CategoryMetadatumValue::class.java
            ), emptySet(),
            "metadata"
    )

    @Volatile
    private var constructorRef: Constructor<CategoryAdditional>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CategoryAdditional").append(')')
    }

    @Suppress("NAME_SHADOWING", "DuplicatedCode")
    override fun fromJson(reader: JsonReader): CategoryAdditional {
        var description: String? = null
        var shortDescription: String? = null
        var shortPath: String? = null
        var images: ImagesCollection? = null
        var image: String? = null
        var isImageUploaded = false
        var logo: String? = null
        var background: String? = null
        var backgroundColor: String? = null
        var showPlayerLogo = false
        var playerLogoImage: String? = null
        var trackingCode: String? = null
        var showEndPoster = false
        var showComments = false
        var allowAllDevices = false
        var adCampaignId: String? = null
        var autoPlayNextAsset = false
        var autoPlayNextEmbed = false
        var notificationMailEnabled = false
        var metadata: Map<String, CategoryMetadatumValue>? = null
        // Starts with all 32 bits set. Each tracked property clears the bit at its
        // constructor-argument index: images is the fourth argument, index 3, so it clears 0x8. A
        // bit still set tells the default-argument constructor to use the default for that
        // position.
        var mask: Int = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    shortPath = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // A JSON null for images throws instead of being stored. The mask bit is
                    // cleared only after a non-null value has been read.
                    images = imagesCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // The nine boolean and map branches follow the same pattern: a null is an
                    // error, and presence clears the property's bit.
                    isImageUploaded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isImageUploaded", "isImageUploaded", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    background = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    showPlayerLogo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPlayerLogo", "showPlayerLogo", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    playerLogoImage = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    trackingCode = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    showEndPoster = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showEndPoster", "showEndPoster", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    showComments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showComments", "showComments", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    allowAllDevices = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowAllDevices", "allowAllDevices", reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    adCampaignId = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    autoPlayNextAsset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoPlayNextAsset", "autoPlayNextAsset", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    autoPlayNextEmbed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoPlayNextEmbed", "autoPlayNextEmbed", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    notificationMailEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationMailEnabled", "notificationMailEnabled", reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    metadata = mapOfStringCategoryMetadatumValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
            }
        }
        // Every branch reads or skips exactly one value, so by this point the whole object has
        // been consumed and endObject can close it.
        reader.endObject()
        // 0xfff08dd7 is -1 with exactly the ten tracked bits cleared (indices 3, 5, 9, 12, 13, 14,
        // 16, 17, 18, 19). Equality means each of them appeared. The !! on images and metadata
        // holds because a cleared bit implies a non-null value was assigned.
        return if (mask == 0xfff08dd7.toInt()) {
            CategoryAdditional(description, shortDescription, shortPath, images!!, image, isImageUploaded, logo, background, backgroundColor, showPlayerLogo, playerLogoImage, trackingCode, showEndPoster,
                    showComments, allowAllDevices, adCampaignId, autoPlayNextAsset, autoPlayNextEmbed, notificationMailEnabled, metadata!!)
        } else {
            // Looked up on first use, then reused. The parameter list is the twenty property
            // types, then the Int mask, then Moshi's constructor-marker class, matching the shape
            // of a Kotlin default-argument constructor.
            val localConstructor: Constructor<CategoryAdditional> = this.constructorRef ?: CategoryAdditional::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, ImagesCollection::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Example: a body holding only images and metadata leaves the mask at 0xfff7fff7. The
            // eight booleans are passed as false placeholders, and the constructor replaces them
            // with defaults because their bits are still set. The trailing null fills the marker
            // slot.
            localConstructor.newInstance(description, shortDescription, shortPath, images, image, isImageUploaded, logo, background, backgroundColor, showPlayerLogo, playerLogoImage, trackingCode, showEndPoster,
                    showComments, allowAllDevices, adCampaignId, autoPlayNextAsset, autoPlayNextEmbed, notificationMailEnabled, metadata, mask, /* DefaultConstructorMarker */ null)
        }
    }


    override fun toJson(writer: JsonWriter, value_: CategoryAdditional?) {
        // A null value is rejected here; the message points callers to nullSafe() for writing
        // nullable values.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is written even when its value is null. Whether a name/null pair reaches the
        // output is decided by the writer's serializeNulls setting.
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value_.shortDescription)
        writer.name("shortPath")
        nullableStringAdapter.toJson(writer, value_.shortPath)
        writer.name("images")
        imagesCollectionAdapter.toJson(writer, value_.images)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("isImageUploaded")
        booleanAdapter.toJson(writer, value_.isImageUploaded)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("showPlayerLogo")
        booleanAdapter.toJson(writer, value_.showPlayerLogo)
        writer.name("playerLogoImage")
        nullableStringAdapter.toJson(writer, value_.playerLogoImage)
        writer.name("trackingCode")
        nullableStringAdapter.toJson(writer, value_.trackingCode)
        writer.name("showEndPoster")
        booleanAdapter.toJson(writer, value_.showEndPoster)
        writer.name("showComments")
        booleanAdapter.toJson(writer, value_.showComments)
        writer.name("allowAllDevices")
        booleanAdapter.toJson(writer, value_.allowAllDevices)
        writer.name("adCampaignId")
        nullableStringAdapter.toJson(writer, value_.adCampaignId)
        writer.name("autoPlayNextAsset")
        booleanAdapter.toJson(writer, value_.autoPlayNextAsset)
        writer.name("autoPlayNextEmbed")
        booleanAdapter.toJson(writer, value_.autoPlayNextEmbed)
        writer.name("notificationMailEnabled")
        booleanAdapter.toJson(writer, value_.notificationMailEnabled)
        writer.name("metadata")
        // metadata is written last, mirroring its position as the final entry in options.
        mapOfStringCategoryMetadatumValueAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }
}
