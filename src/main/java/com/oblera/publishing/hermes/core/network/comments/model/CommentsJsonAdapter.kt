/*
 * Converts the comments payload between JSON and Comments, reading field by field with one
 * delegate adapter per property type. fromJson matches each key against options, and the key's
 * position there picks the branch in the when. Unknown keys are skipped, and when a key repeats,
 * the last value wins. count and items are required and non-null, rootCommentCount may be null or
 * absent, and commentsClosed and openingTimes fall back to false and an empty list when absent but
 * reject an explicit null. toJson writes all five names in a fixed order and refuses a null
 * Comments.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comments>() {
    /**
     * Order matters: selectName returns the position in this list, 0 to 4, and the branches in
     * fromJson use the same numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rootCommentCount",
        "count",
        "items",
        "commentsClosed",
        "openingTimes")

    /**
     * Uses the boxed Integer type, so a JSON null reads as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rootCommentCount")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "count")

    private val listOfCommentAdapter: JsonAdapter<List<Comment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java),
                    emptySet(), "items")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "commentsClosed")

    private val listOfOpeningTimeAdapter: JsonAdapter<List<OpeningTime>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OpeningTime::class.java),
                    emptySet(), "openingTimes")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Comments").append(')')
    }

    override fun fromJson(reader: JsonReader): Comments {
        var rootCommentCount: Int? = null
        // Kept nullable only to detect absence; the check after endObject turns a count that is
        // still null into a missing-property error.
        var count: Int? = null
        var items: List<Comment>? = null
        // Absent keys keep Comments' defaults.
        var commentsClosed = false
        var openingTimes: List<OpeningTime> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rootCommentCount = nullableIntAdapter.fromJson(reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                    reader)
                2 -> items = listOfCommentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                3 -> commentsClosed = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("commentsClosed", "commentsClosed", reader)
                4 -> openingTimes = listOfOpeningTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("openingTimes", "openingTimes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Validation happens here, after the whole object has been consumed, so an error for a
        // missing count or items is raised only once the reader is past the closing brace.
        return Comments(
            rootCommentCount = rootCommentCount,
            count = count ?: throw Util.missingProperty("count", "count", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            commentsClosed = commentsClosed,
            openingTimes = openingTimes
        )
    }

    override fun toJson(writer: JsonWriter, value: Comments?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rootCommentCount")
        // With a null rootCommentCount, the name is followed by a JSON null, which the writer
        // keeps or drops according to its serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.rootCommentCount)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("items")
        listOfCommentAdapter.toJson(writer, value.items)
        writer.name("commentsClosed")
        booleanAdapter.toJson(writer, value.commentsClosed)
        writer.name("openingTimes")
        listOfOpeningTimeAdapter.toJson(writer, value.openingTimes)
        writer.endObject()
    }
}
