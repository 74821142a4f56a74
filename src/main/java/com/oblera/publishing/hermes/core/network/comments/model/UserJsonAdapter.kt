/*
 * Reads and writes User JSON and builds each User through the Kotlin defaults constructor, so an
 * absent id or externalUri takes User's parameter default instead of null. fromJson records in a
 * bit mask which of those keys were seen. It then calls the reflectively found constructor with
 * the three values, the mask and a null marker. That constructor is looked up once and cached.
 * toJson writes all three fields, each of which may be null.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayName", "id",
        "externalUri")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "displayName")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    override fun fromJson(reader: JsonReader): User {
        var displayName: String? = null
        var id: Int? = null
        var externalUri: String? = null
        reader.beginObject()
        // A cleared bit tells the defaults constructor that the parameter was present.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = nullableStringAdapter.fromJson(reader)
                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 1 marks id as supplied even when its value is null. With only
                    // id present, the mask ends as -3; with both id and externalUri present, it
                    // ends as -7.
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    externalUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reusing the cached constructor avoids a reflective lookup on every parse.
        val localConstructor = this.constructorRef ?:
                Util.lookupDefaultsConstructor(User::class.java).also {
                    this.constructorRef = it
                }
        // The argument order must follow User's constructor parameters, then the mask, then the
        // marker slot, which is passed as null.
        val result = localConstructor.newInstance(
            displayName,
            id,
            externalUri,
            mask,
            /* DefaultConstructorMarker */ null
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("externalUri")
        nullableStringAdapter.toJson(writer, value.externalUri)
        writer.endObject()
    }
}
