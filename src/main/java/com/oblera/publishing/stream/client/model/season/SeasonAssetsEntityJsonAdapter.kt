/*
 * Reads and writes SeasonAssetsEntity as a JSON object through Moshi, passing each field to a
 * child adapter taken from the Moshi instance at construction. fromJson accepts keys in any order
 * and records in a bit mask whether "_links" was seen. It then calls either the primary
 * constructor or, when "_links" is absent, the Kotlin default-argument constructor, which it finds
 * by reflection and caches. toJson writes all four keys in a fixed order.
 */
package com.oblera.publishing.stream.client.model.season

import com.oblera.publishing.stream.client.model.HalLinks
import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeasonAssetsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeasonAssetsEntity>() {
    /**
     * The key order here fixes the indices that selectName returns, which the when branches below
     * match; any key outside this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "seasonNumber", "assets", "_links")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "seasonNumber")

    private val listOfAssetEntityAdapter: JsonAdapter<List<AssetEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AssetEntity::class.java),
            emptySet(), "assets")

    private val nullableHalLinksAdapter: JsonAdapter<HalLinks?> =
            moshi.adapter(HalLinks::class.java, emptySet(), "links")

    /**
     * The default-argument constructor is looked up on first use. If two threads race, each does
     * the same lookup and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SeasonAssetsEntity>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SeasonAssetsEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): SeasonAssetsEntity {
        var title: String? = null
        var seasonNumber: Int? = null
        var assets: List<AssetEntity>? = null
        var links: HalLinks? = null
        reader.beginObject()
        // Each bit stands for one constructor parameter, and all bits start set (-1). A bit still
        // set tells the default constructor to use that parameter's default.
        var mask: Int = -1
        while (reader.hasNext()) {
            // If a key repeats in the input, each later value overwrites the earlier one, so the
            // last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // This rejects a key that is present with a JSON null; a key that is absent is
                    // caught later by missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    seasonNumber = intAdapter.fromJson(reader)
                    if (seasonNumber == null) {
                        throw Util.unexpectedNull("seasonNumber", "seasonNumber", reader)
                    }
                }
                2 -> {
                    assets = listOfAssetEntityAdapter.fromJson(reader)
                    if (assets == null) {
                        throw Util.unexpectedNull("assets", "assets", reader)
                    }
                }
                3 -> {
                    links = nullableHalLinksAdapter.fromJson(reader)
                    // Clears bit 3 (the fourth parameter), so links is taken as read, even when
                    // the JSON value was null.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "_links" present the mask is 0xfffffff7 and the primary constructor runs.
        // Without "_links" the mask stays -1, and the else branch lets Kotlin default links to
        // null.
        return if (mask == 0xfffffff7.toInt()) {
            SeasonAssetsEntity(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                seasonNumber = seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
                links = links
            )
        } else {
            // The synthetic constructor takes the four properties, the mask and a marker, matching
            // the six arguments passed below.
            val localConstructor: Constructor<SeasonAssetsEntity> = this.constructorRef ?:
                    SeasonAssetsEntity::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, List::class.java, HalLinks::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                seasonNumber ?: throw Util.missingProperty("seasonNumber", "seasonNumber", reader),
                assets ?: throw Util.missingProperty("assets", "assets", reader),
                links,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeasonAssetsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("seasonNumber")
        intAdapter.toJson(writer, value_.seasonNumber)
        writer.name("assets")
        listOfAssetEntityAdapter.toJson(writer, value_.assets)
        // The key is written even when links is null; whether that null pair shows in the output
        // depends on the writer's serializeNulls setting.
        writer.name("_links")
        nullableHalLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
