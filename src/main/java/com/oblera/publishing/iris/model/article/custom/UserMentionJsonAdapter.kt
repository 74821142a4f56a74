/*
 * Converts UserMention to and from a JSON object with keys text and indices. fromJson accepts text
 * as absent or null and requires indices to be non-null when present. It builds the result through
 * Kotlin's synthetic defaults constructor, which is looked up on first use and kept in a volatile
 * field. toJson always writes both keys.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Follows the code Moshi generates for class 'com.oblera.publishing.iris.model.article.custom.UserMention'.
 * It handles the case when 'text' is missing, i.e has value null.
 */
class UserMentionJsonAdapter(moshi: Moshi) : JsonAdapter<UserMention>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "indices")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "indices")

    @Volatile
    private var constructorRef: Constructor<UserMention>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserMention)"
    }

    override fun fromJson(reader: JsonReader): UserMention {
        var text: String? = null
        var indices: List<Int>? = null
        // Bit 1 marks the indices parameter: missing indices leaves the mask at -1 so the
        // constructor uses emptyList, while a present list clears it to -3. Bit 0 is never
        // cleared, since text has no default.
        var mask = 0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both an absent key and JSON null leave text null, so no missing-property
                    // check follows the loop.
                    text = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    indices = listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("indices", "indices", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructorRef = constructorRef
        val constructor: Constructor<UserMention> = if (localConstructorRef == null) {
            Util.lookupDefaultsConstructor(UserMention::class.java)
                    .also { constructorRef = it }
        } else {
            localConstructorRef
        }
        // The trailing null fills the defaults constructor's marker parameter.
        return constructor.newInstance(text, indices, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UserMention?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("indices")
        listOfIntAdapter.toJson(writer, value.indices)
        writer.endObject()
    }
}
