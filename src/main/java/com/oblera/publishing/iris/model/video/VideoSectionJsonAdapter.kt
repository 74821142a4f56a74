/*
 * Reads and writes VideoSection as JSON with Moshi. fromJson gathers the five known keys into
 * locals, skips unknown ones, and builds the object with its primary constructor. Only id is
 * required, and absent optional keys become null rather than any default. parent uses an adapter
 * for VideoSection itself, so nested parents are read and written recursively to any depth.
 */
package com.oblera.publishing.iris.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "shortPath",
            "metadata", "parent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Typed as Any, metadata takes whatever JSON value appears: objects come back as maps, arrays
     * as lists and numbers as Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "metadata")

    /**
     * This adapter is for VideoSection itself, and it carries the chain of parents.
     */
    private val nullableVideoSectionAdapter: JsonAdapter<VideoSection?> =
            moshi.adapter(VideoSection::class.java, emptySet(), "parent")

    override fun toString(): String = "GeneratedJsonAdapter(VideoSection)"

    override fun fromJson(reader: JsonReader): VideoSection {
        var id: String? = null
        var title: String? = null
        var shortPath: String? = null
        var metadata: Any? = null
        var parent: VideoSection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for id throws here, while a missing id is caught when the object is
                // built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> shortPath = nullableStringAdapter.fromJson(reader)
                3 -> metadata = nullableAnyAdapter.fromJson(reader)
                4 -> parent = nullableVideoSectionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument is passed explicitly, so VideoSection's own parameter defaults are never
        // used here. A repeated key keeps its last value.
        return VideoSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            shortPath = shortPath,
            metadata = metadata,
            parent = parent
        )
    }

    /**
     * Writes all five keys in options order. Null title, shortPath, metadata or parent follow the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: VideoSection?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("shortPath")
        nullableStringAdapter.toJson(writer, value.shortPath)
        writer.name("metadata")
        nullableAnyAdapter.toJson(writer, value.metadata)
        writer.name("parent")
        nullableVideoSectionAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
