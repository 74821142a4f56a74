/*
 * Converts the Additional asset model to and from JSON with Moshi. Each property goes through a
 * delegate adapter that is resolved once from the Moshi instance when this adapter is built.
 * fromJson matches key names against a fixed options table, reads each recognised value through
 * its delegate and skips unknown keys. It also tracks in a bit mask which of the seven list
 * properties were present. If all seven appeared it calls the Additional constructor directly;
 * otherwise it calls a defaults-filling constructor, found by reflection and cached after first
 * use, passing it that mask. toJson writes all sixteen properties in the same order as the options
 * table.
 */
package com.oblera.publishing.stream.client.model.asset

import com.oblera.publishing.stream.client.model.asset.additional.Access
import com.oblera.publishing.stream.client.model.asset.additional.ImageCaptions
import com.oblera.publishing.stream.client.model.asset.additional.SourceFile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the lazily cached constructor, so one instance serves any number
 * of reads and writes.
 */
public class AdditionalJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Additional>() {

    /**
     * selectName returns a name's index in this list, so this order fixes the case numbers in
     * fromJson: 0 is externalId, 3 is featuredChapters, 11 is sourceFiles and 15 is metadata,
     * while an unmatched name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("externalId",
                                                                    "externalCategoryId",
                                                                    "originAssetId",
                                                                    "featuredChapters",
                                                                    "chapters",
                                                                    "cuePoints",
                                                                    "subtitles",
                                                                    "settings",
                                                                    "nextAsset",
                                                                    "imageCaption",
                                                                    "url",
                                                                    "sourceFiles",
                                                                    "tags",
                                                                    "stories",
                                                                    "access",
                                                                    "metadata")

    /**
     * Shared by externalId, externalCategoryId and url; its nullable type lets a JSON null read as
     * null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "externalId")

    /**
     * Uses the boxed Long type, so originAssetId can be null when the key is absent or holds a
     * JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "originAssetId")

    /**
     * Serves both featuredChapters and chapters. The declared type is non-nullable, yet fromJson
     * still checks each result for null and rejects it.
     */
    private val listOfChapterAdapter: JsonAdapter<List<Chapter>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java),
            emptySet(), "featuredChapters")

    private val listOfCuePointAdapter: JsonAdapter<List<CuePoint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CuePoint::class.java),
            emptySet(), "cuePoints")

    private val listOfSubtitlesAdapter: JsonAdapter<List<Subtitles>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Subtitles::class.java),
            emptySet(), "subtitles")

    private val nullableSettingsEntityAdapter: JsonAdapter<SettingsEntity?> =
            moshi.adapter(SettingsEntity::class.java, emptySet(), "settings")

    private val nullableNextAssetEntityAdapter: JsonAdapter<Additional.NextAssetEntity?> =
            moshi.adapter(Additional.NextAssetEntity::class.java, emptySet(), "nextAsset")

    private val nullableImageCaptionsAdapter: JsonAdapter<ImageCaptions?> =
            moshi.adapter(ImageCaptions::class.java, emptySet(), "imageCaption")

    private val listOfSourceFileAdapter: JsonAdapter<List<SourceFile>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SourceFile::class.java),
            emptySet(), "sourceFiles")

    /**
     * Shared by tags and stories, which are both lists of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    private val nullableAccessAdapter: JsonAdapter<Access?> = moshi.adapter(Access::class.java,
            emptySet(), "access")

    /**
     * Reads metadata as a string-to-string map, and the whole map may be null.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "metadata")

    /**
     * Caches the defaults constructor that reflection finds on the first read missing a list
     * property. Volatile makes a stored value visible to other threads. Two threads racing here
     * may each look it up, and whichever stores last leaves an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Additional>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Additional").append(')')
    }

    /**
     * Reads one JSON object into Additional. Every property starts as null, and a key that appears
     * twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Additional {
        var externalId: String? = null
        var externalCategoryId: String? = null
        var originAssetId: Long? = null
        var featuredChapters: List<Chapter>? = null
        var chapters: List<Chapter>? = null
        var cuePoints: List<CuePoint>? = null
        var subtitles: List<Subtitles>? = null
        var settings: SettingsEntity? = null
        var nextAsset: Additional.NextAssetEntity? = null
        var imageCaption: ImageCaptions? = null
        var url: String? = null
        var sourceFiles: List<SourceFile>? = null
        var tags: List<String>? = null
        var stories: List<String>? = null
        var access: Access? = null
        var metadata: Map<String, String>? = null
        // Each set bit marks a constructor parameter that is still left to its default, and -1
        // starts with all bits set. Reading a list property clears the bit at that parameter's
        // position: featuredChapters is bit 3, chapters 4, cuePoints 5, subtitles 6, sourceFiles
        // 11, tags 12 and stories 13.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognised key, both the name and its whole value, nested or not,
                    // are consumed so that the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    // A JSON null and an absent key both leave externalId null, and no mask bit is
                    // involved.
                    externalId = nullableStringAdapter.fromJson(reader)
                    continue
                }
                1 ->  {
                    externalCategoryId = nullableStringAdapter.fromJson(reader)
                    continue
                }
                2 ->  {
                    originAssetId = nullableLongAdapter.fromJson(reader)
                    continue
                }
                3 ->  {
                    featuredChapters = listOfChapterAdapter.fromJson(reader)
                    // A key that is present with a JSON null is an error, while an absent key is
                    // allowed and later falls back to the default.
                    if (featuredChapters == null) {
                        throw Util.unexpectedNull("featuredChapters", "featuredChapters", reader)
                    }
                    // 0xfffffff7 has every bit set except bit 3, so only featuredChapters' bit is
                    // cleared.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 ->  {
                    chapters = listOfChapterAdapter.fromJson(reader)
                    if (chapters == null) {
                        throw Util.unexpectedNull("chapters", "chapters", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                    continue
                }
                5 ->  {
                    cuePoints = listOfCuePointAdapter.fromJson(reader)
                    if (cuePoints == null) {
                        throw Util.unexpectedNull("cuePoints", "cuePoints", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                    continue
                }
                6 ->  {
                    subtitles = listOfSubtitlesAdapter.fromJson(reader)
                    if (subtitles == null) {
                        throw Util.unexpectedNull("subtitles", "subtitles", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                    continue
                }
                7 ->  {
                    settings = nullableSettingsEntityAdapter.fromJson(reader)
                    continue
                }
                8 ->  {
                    nextAsset = nullableNextAssetEntityAdapter.fromJson(reader)
                    continue
                }
                9 ->  {
                    imageCaption = nullableImageCaptionsAdapter.fromJson(reader)
                    continue
                }
                10 ->  {
                    url = nullableStringAdapter.fromJson(reader)
                    continue
                }
                11 ->  {
                    sourceFiles = listOfSourceFileAdapter.fromJson(reader)
                    if (sourceFiles == null) {
                        throw Util.unexpectedNull("sourceFiles", "sourceFiles", reader)
                    }
                    // 0xfffff7ff clears bit 11, which is the position of sourceFiles among the
                    // constructor parameters.
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 ->  {
                    tags = listOfStringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask = mask and 0xffffefff.toInt()
                }
                13 ->  {
                    // stories uses the same adapter as tags.
                    stories = listOfStringAdapter.fromJson(reader)
                    if (stories == null) {
                        throw Util.unexpectedNull("stories", "stories", reader)
                    }
                    mask = mask and 0xffffdfff.toInt()
                }
                14 ->  {
                    access = nullableAccessAdapter.fromJson(reader)
                    continue
                }
                15 ->  {
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    continue
                }
            }
        }
        // endObject expects the loop to have consumed every name-value pair of the object.
        reader.endObject()
        // 0xffffc787 is -1 with bits 3 to 6 and 11 to 13 cleared, so the mask reaches it only when
        // all seven list keys were read. Bits of the nullable properties are never cleared, so
        // they play no part in this test. Example: if stories is absent, bit 13 stays set, the
        // mask is 0xffffe787, and the else branch runs.
        if (mask == 0xffffc787.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Additional(
                    externalId = externalId,
                    externalCategoryId = externalCategoryId,
                    originAssetId = originAssetId,
                    featuredChapters = featuredChapters!!,
                    chapters = chapters!!,
                    cuePoints = cuePoints!!,
                    subtitles = subtitles!!,
                    settings = settings,
                    nextAsset = nextAsset,
                    imageCaption = imageCaption,
                    url = url,
                    sourceFiles = sourceFiles!!,
                    tags = tags!!,
                    stories = stories!!,
                    access = access,
                    metadata = metadata
            )
        } else {
            // The trailing int and marker parameters select the Kotlin-generated constructor that
            // fills in defaults for parameters whose mask bit is set. List and map parameters are
            // matched by their raw classes.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Additional::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Long::class.javaObjectType, List::class.java, List::class.java,
                                    List::class.java, List::class.java, SettingsEntity::class.java,
                            Additional.NextAssetEntity::class.java, ImageCaptions::class.java,
                            String::class.java, List::class.java, List::class.java, List::class.java,
                            Access::class.java, Map::class.javaObjectType, Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent list properties are passed as null along with their set bit, so the
            // constructor substitutes Additional's declared defaults for them, and the final null
            // fills the marker parameter. Reflection failures surface as exceptions from
            // newInstance.
            return localConstructor.newInstance(
                    externalId,
                    externalCategoryId,
                    originAssetId,
                    featuredChapters,
                    chapters,
                    cuePoints,
                    subtitles,
                    settings,
                    nextAsset,
                    imageCaption,
                    url,
                    sourceFiles,
                    tags,
                    stories,
                    access,
                    metadata,
                    mask,
                    null
                    )
        }
    }

    /**
     * Emits a name and a value for all sixteen properties, in the same order as the options table,
     * and each value goes through the same delegate that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: Additional?) {
        // A null value is rejected here, so callers that must write null need to wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value_.externalId)

        writer.name("externalCategoryId")
        nullableStringAdapter.toJson(writer, value_.externalCategoryId)

        writer.name("originAssetId")
        nullableLongAdapter.toJson(writer, value_.originAssetId)

        writer.name("featuredChapters")
        listOfChapterAdapter.toJson(writer, value_.featuredChapters)

        writer.name("chapters")
        listOfChapterAdapter.toJson(writer, value_.chapters)

        writer.name("cuePoints")
        listOfCuePointAdapter.toJson(writer, value_.cuePoints)

        writer.name("subtitles")
        listOfSubtitlesAdapter.toJson(writer, value_.subtitles)

        writer.name("settings")
        nullableSettingsEntityAdapter.toJson(writer, value_.settings)

        writer.name("nextAsset")
        nullableNextAssetEntityAdapter.toJson(writer, value_.nextAsset)

        writer.name("imageCaption")
        nullableImageCaptionsAdapter.toJson(writer, value_.imageCaption)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("sourceFiles")
        listOfSourceFileAdapter.toJson(writer, value_.sourceFiles)

        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)

        writer.name("stories")
        listOfStringAdapter.toJson(writer, value_.stories)

        writer.name("access")
        nullableAccessAdapter.toJson(writer, value_.access)

        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)

        writer.endObject()
    }
}
