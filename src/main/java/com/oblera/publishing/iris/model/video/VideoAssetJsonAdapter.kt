/*
 * Converts VideoAsset to and from JSON with Moshi, handing each field to an adapter fetched once
 * from the Moshi instance when this adapter is built. fromJson walks the object's keys by their
 * index in options and keeps each value in a local. It also records in a bitmask which optional
 * fields were present. It then calls VideoAsset's Kotlin defaults constructor, found by reflection
 * and cached in constructorRef, so absent fields take their declared defaults. toJson writes every
 * field in a fixed order, and id and streamUrls are the only keys the input must contain.
 */
package com.oblera.publishing.iris.model.video

import com.oblera.publishing.iris.model.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoAsset>() {
    /**
     * Each name's index is the case number in fromJson's when, and here it is also the constructor
     * parameter position whose mask bit that case clears. Adding or reordering names must keep all
     * three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "duration",
            "streamType", "assetType", "streamUrls", "streamConfiguration", "section",
            "sourceFiles", "metadata", "tags", "showAds", "nextAssetId", "flightTimes", "ageLimit",
            "series", "subtitles", "access")

    /**
     * The last argument names the property for Moshi's messages when no adapter can be found.
     * Long::class.java asks for the primitive adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * This one adapter serves title, streamType, assetType and nextAssetId, and "title" only
     * labels it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    private val streamUrlsAdapter: JsonAdapter<StreamUrls> =
            moshi.adapter(StreamUrls::class.java, emptySet(), "streamUrls")

    private val nullableStreamConfigurationAdapter: JsonAdapter<StreamConfiguration?> =
            moshi.adapter(StreamConfiguration::class.java, emptySet(), "streamConfiguration")

    private val nullableVideoSectionAdapter: JsonAdapter<VideoSection?> =
            moshi.adapter(VideoSection::class.java, emptySet(), "section")

    private val listOfSourceFileAdapter: JsonAdapter<List<SourceFile>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SourceFile::class.java), emptySet(),
            "sourceFiles")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "metadata")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    /**
     * javaObjectType asks for the boxed Boolean adapter so JSON null reads as null. ageLimit below
     * does the same for Int.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showAds")

    private val nullableFlightTimesAdapter: JsonAdapter<FlightTimes?> =
            moshi.adapter(FlightTimes::class.java, emptySet(), "flightTimes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "ageLimit")

    private val nullableSeriesAdapter: JsonAdapter<Series?> =
            moshi.adapter(Series::class.java, emptySet(), "series")

    private val listOfSubtitleEntityAdapter: JsonAdapter<List<SubtitleEntity>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, SubtitleEntity::class.java), emptySet(),
            "subtitles")

    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "access")

    @Volatile
    private var constructorRef: Constructor<VideoAsset>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VideoAsset)"

    /**
     * An absent id or streamUrls throws missingProperty, and an explicit JSON null for any non-null
     * field throws unexpectedNull. Other fields that are absent are left for the constructor.
     */
    override fun fromJson(reader: JsonReader): VideoAsset {
        // Locals start null so a missing required field can be told apart after the loop.
        var id: Long? = null
        var title: String? = null
        // 0 is only a placeholder: if the key is absent, bit 2 stays set and the constructor uses
        // duration's default instead of this value.
        var duration: Int = 0
        var streamType: String? = null
        var assetType: String? = null
        var streamUrls: StreamUrls? = null
        var streamConfiguration: StreamConfiguration? = null
        var section: VideoSection? = null
        var sourceFiles: List<SourceFile>? = null
        var metadata: Map<String, String>? = null
        var tags: List<Tag>? = null
        var showAds: Boolean? = null
        var nextAssetId: String? = null
        var flightTimes: FlightTimes? = null
        var ageLimit: Int? = null
        var series: Series? = null
        var subtitles: List<SubtitleEntity>? = null
        var access: Map<String, Boolean>? = null
        reader.beginObject()
        // Bit n stands for constructor parameter n, and a set bit tells the Kotlin defaults
        // constructor to use that parameter's default. Starting from -1 (all bits set), reading a
        // field clears its bit. For example, reading only duration and tags gives -1 & ~0x4 &
        // ~0x400.
        var mask0 = -1
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id clears no mask bit because it has no default. Its absence is caught only
                // after the loop.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // For a nullable field, an explicit JSON null still clears the bit, so the object
                // gets null rather than the default. Only an absent key yields the default.
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // JSON null for duration throws here, so bit 2 (0x4) is cleared only after a
                // number was read.
                2 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    streamType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // Like id, streamUrls is required, so bit 5 is left set and a missing value is
                // reported after the loop.
                5 -> streamUrls = streamUrlsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("streamUrls", "streamUrls", reader)
                6 -> {
                    streamConfiguration = nullableStreamConfigurationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    section = nullableVideoSectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    sourceFiles = listOfSourceFileAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sourceFiles", "sourceFiles", reader)
                    // Clears bit 8 (0x100) for sourceFiles. Absent means the default is used,
                    // while JSON null throws.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    metadata = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metadata", "metadata", reader)
                    // Clears bit 9 (0x200) for metadata.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "tags", reader)
                    // Clears bit 10 (0x400) for tags.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    showAds = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    nextAssetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    flightTimes = nullableFlightTimesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    ageLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    series = nullableSeriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    subtitles = listOfSubtitleEntityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subtitles", "subtitles", reader)
                    // Clears bit 16 (0x10000) for subtitles.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    access = nullableMapOfStringBooleanAdapter.fromJson(reader)
                    // Clears bit 17 (0x20000) for access.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reuses the cached constructor, or looks it up and stores it on first use.
        val localConstructor: Constructor<VideoAsset> = constructorRef ?:
                Util.lookupDefaultsConstructor(VideoAsset::class.java).also { constructorRef = it }
        // Arguments follow VideoAsset's parameter order, then mask0, then null for the trailing
        // marker parameter the defaults constructor takes. Example: input holding only id and
        // streamUrls leaves mask0 at -1, so every defaulted parameter takes its default.
        // Reflection wraps any exception the constructor throws in InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            duration,
            streamType,
            assetType,
            streamUrls ?: throw Util.missingProperty("streamUrls", "streamUrls", reader),
            streamConfiguration,
            section,
            sourceFiles,
            metadata,
            tags,
            showAds,
            nextAssetId,
            flightTimes,
            ageLimit,
            series,
            subtitles,
            access,
            mask0,
            null
        )
    }

    /**
     * Throws NullPointerException for a null value and otherwise writes every property in options
     * order. Whether a null property is actually emitted depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: VideoAsset?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("streamType")
        nullableStringAdapter.toJson(writer, value.streamType)
        writer.name("assetType")
        nullableStringAdapter.toJson(writer, value.assetType)
        writer.name("streamUrls")
        streamUrlsAdapter.toJson(writer, value.streamUrls)
        writer.name("streamConfiguration")
        nullableStreamConfigurationAdapter.toJson(writer, value.streamConfiguration)
        writer.name("section")
        nullableVideoSectionAdapter.toJson(writer, value.section)
        writer.name("sourceFiles")
        listOfSourceFileAdapter.toJson(writer, value.sourceFiles)
        writer.name("metadata")
        mapOfStringStringAdapter.toJson(writer, value.metadata)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("showAds")
        nullableBooleanAdapter.toJson(writer, value.showAds)
        writer.name("nextAssetId")
        nullableStringAdapter.toJson(writer, value.nextAssetId)
        writer.name("flightTimes")
        nullableFlightTimesAdapter.toJson(writer, value.flightTimes)
        writer.name("ageLimit")
        nullableIntAdapter.toJson(writer, value.ageLimit)
        writer.name("series")
        nullableSeriesAdapter.toJson(writer, value.series)
        writer.name("subtitles")
        listOfSubtitleEntityAdapter.toJson(writer, value.subtitles)
        writer.name("access")
        nullableMapOfStringBooleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }
}
