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
     * Each name's position in this list is the index selectName returns and the branch it picks in
     * fromJson, so reordering or inserting names breaks the parsing unless the branches are
     * renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "duration",
            "streamType", "assetType", "playback", "streamUrls", "streamConfiguration",
            "cuePoints", "section", "originAssetId", "sourceFiles", "metadata", "tags", "access",
            "subtitles", "isShowAds", "nextAssetId", "appnexusVideoAdParams")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    private val nullablePlaybackAdapter: JsonAdapter<Playback?> = moshi.adapter(Playback::class.java,
            emptySet(), "playback")

    private val nullableStreamUrlsAdapter: JsonAdapter<StreamUrls?> =
            moshi.adapter(StreamUrls::class.java, emptySet(), "streamUrls")

    private val nullableStreamConfigurationAdapter: JsonAdapter<StreamConfiguration?> =
            moshi.adapter(StreamConfiguration::class.java, emptySet(), "streamConfiguration")

    private val listOfCuePointAdapter: JsonAdapter<List<CuePoint>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CuePoint::class.java), emptySet(),
            "cuePoints")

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

    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "access")

    private val listOfSubtitleAdapter: JsonAdapter<List<Subtitle>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Subtitle::class.java), emptySet(),
            "subtitles")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowAds")

    private val nullableAppnexusVideoAdParamsAdapter: JsonAdapter<AppnexusVideoAdParams?> =
            moshi.adapter(AppnexusVideoAdParams::class.java, emptySet(), "appnexusVideoAdParams")

    /**
     * Cached after the first lookup. If two threads race, both find the same constructor, so
     * either result is fine to keep.
     */
    @Volatile
    private var constructorRef: Constructor<VideoAsset>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VideoAsset)"

    /**
     * An absent id throws missingProperty, and an explicit JSON null for any non-null field throws
     * unexpectedNull. Other fields that are absent are left for the constructor.
     */
    override fun fromJson(reader: JsonReader): VideoAsset {
        var id: String? = null
        var title: String? = null
        // Only a placeholder. While bit 2 of mask0 stays set, the constructor uses its own default
        // instead of this 0.
        var duration: Int = 0
        var streamType: String? = null
        var assetType: String? = null
        var playback: Playback? = null
        var streamUrls: StreamUrls? = null
        var streamConfiguration: StreamConfiguration? = null
        var cuePoints: List<CuePoint>? = null
        var section: VideoSection? = null
        var originAssetId: String? = null
        var sourceFiles: List<SourceFile>? = null
        var metadata: Map<String, String>? = null
        var tags: List<Tag>? = null
        var access: Map<String, Boolean>? = null
        var subtitles: List<Subtitle>? = null
        var isShowAds: Boolean? = null
        var nextAssetId: String? = null
        var appnexusVideoAdParams: AppnexusVideoAdParams? = null
        reader.beginObject()
        // Bit n stands for constructor parameter n, and a set bit tells the Kotlin defaults
        // constructor to use that parameter's default. Starting from -1 (all bits set), reading a
        // field clears its bit. For example, reading only duration and tags gives -1 & ~0x4 &
        // ~0x2000.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                        "duration", reader)
                    // Clears bit 2 (0x4), since duration is parameter 2.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> streamType = nullableStringAdapter.fromJson(reader)
                4 -> assetType = nullableStringAdapter.fromJson(reader)
                5 -> playback = nullablePlaybackAdapter.fromJson(reader)
                6 -> streamUrls = nullableStreamUrlsAdapter.fromJson(reader)
                7 -> streamConfiguration = nullableStreamConfigurationAdapter.fromJson(reader)
                8 -> {
                    cuePoints = listOfCuePointAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cuePoints", "cuePoints", reader)
                    // Clears bit 8 (0x100) for cuePoints. Absent means the default is used, while
                    // JSON null throws.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> section = nullableVideoSectionAdapter.fromJson(reader)
                10 -> originAssetId = nullableStringAdapter.fromJson(reader)
                11 -> {
                    sourceFiles = listOfSourceFileAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sourceFiles", "sourceFiles", reader)
                    // Clears bit 11 (0x800) for sourceFiles.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    metadata = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("metadata", "metadata", reader)
                    // Clears bit 12 (0x1000) for metadata.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "tags", reader)
                    // Clears bit 13 (0x2000) for tags.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    access = mapOfStringBooleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("access", "access", reader)
                    // Clears bit 14 (0x4000) for access.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    subtitles = listOfSubtitleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subtitles", "subtitles", reader)
                    // Clears bit 15 (0x8000) for subtitles.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> isShowAds = nullableBooleanAdapter.fromJson(reader)
                17 -> nextAssetId = nullableStringAdapter.fromJson(reader)
                18 -> appnexusVideoAdParams = nullableAppnexusVideoAdParamsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped so that extra server fields don't fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup is reflective, so it runs once and later calls reuse the cached constructor.
        val localConstructor: Constructor<VideoAsset> = constructorRef ?:
                Util.lookupDefaultsConstructor(VideoAsset::class.java).also { constructorRef = it }
        // Arguments follow parameter order, then the default mask, then null for the Kotlin
        // default-constructor marker slot. Any parameter whose bit is still set takes its default,
        // whatever value is passed here.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title,
            duration,
            streamType,
            assetType,
            playback,
            streamUrls,
            streamConfiguration,
            cuePoints,
            section,
            originAssetId,
            sourceFiles,
            metadata,
            tags,
            access,
            subtitles,
            isShowAds,
            nextAssetId,
            appnexusVideoAdParams,
            mask0,
            null
        )
    }

    /**
     * Writes every property in a fixed order. A null VideoAsset is rejected here, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VideoAsset?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("streamType")
        nullableStringAdapter.toJson(writer, value.streamType)
        writer.name("assetType")
        nullableStringAdapter.toJson(writer, value.assetType)
        writer.name("playback")
        nullablePlaybackAdapter.toJson(writer, value.playback)
        writer.name("streamUrls")
        nullableStreamUrlsAdapter.toJson(writer, value.streamUrls)
        writer.name("streamConfiguration")
        nullableStreamConfigurationAdapter.toJson(writer, value.streamConfiguration)
        writer.name("cuePoints")
        listOfCuePointAdapter.toJson(writer, value.cuePoints)
        writer.name("section")
        nullableVideoSectionAdapter.toJson(writer, value.section)
        writer.name("originAssetId")
        nullableStringAdapter.toJson(writer, value.originAssetId)
        writer.name("sourceFiles")
        listOfSourceFileAdapter.toJson(writer, value.sourceFiles)
        writer.name("metadata")
        mapOfStringStringAdapter.toJson(writer, value.metadata)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("access")
        mapOfStringBooleanAdapter.toJson(writer, value.access)
        writer.name("subtitles")
        listOfSubtitleAdapter.toJson(writer, value.subtitles)
        writer.name("isShowAds")
        nullableBooleanAdapter.toJson(writer, value.isShowAds)
        writer.name("nextAssetId")
        nullableStringAdapter.toJson(writer, value.nextAssetId)
        writer.name("appnexusVideoAdParams")
        nullableAppnexusVideoAdParamsAdapter.toJson(writer, value.appnexusVideoAdParams)
        writer.endObject()
    }
}
