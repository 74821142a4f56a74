/*
 * Converts User objects to and from JSON objects for Moshi. fromJson walks the object's names,
 * matches each known name to a local through the options table, and builds the User once the
 * object ends; toJson writes all five names in a fixed order. One nullable string adapter serves
 * every field, so any field may be absent or null when read.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * class User (
 *   val fullName : String?,
 *   val userName : String?,
 *   val profileImageUrl : String?,
 *   val avatarUrl : String?,
 *   val title : String?
 * );
 * ```
 */
class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * The order of these names sets the indices matched in fromJson, from fullName as 0 to title
     * as 4, so reordering them without changing the when branches would put values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullName", "userName",
        "profileImageUrl", "avatarUrl", "title")

    /**
     * Requested as a nullable String adapter, so a JSON null gives null instead of an error; one
     * adapter reads and writes all five fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "fullName")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var fullName: String? = null
        var userName: String? = null
        var profileImageUrl: String? = null
        var avatarUrl: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name or -1 for any other name; a repeated
            // name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> fullName = nullableStringAdapter.fromJson(reader)
                1 -> userName = nullableStringAdapter.fromJson(reader)
                2 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
                3 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen keeps its initial null, so an empty object {} gives a User whose five
        // properties are all null.
        return User(
                    fullName = fullName,
                    userName = userName,
                    profileImageUrl = profileImageUrl,
                    avatarUrl = avatarUrl,
                    title = title)
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("userName")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("profileImageUrl")
        nullableStringAdapter.toJson(writer, value.profileImageUrl)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, value.avatarUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
