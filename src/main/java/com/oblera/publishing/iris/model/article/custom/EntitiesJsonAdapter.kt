/*
 * Reads and writes Entities as a JSON object with Moshi. fromJson matches names against options,
 * reads each list with its element adapter, and notes in a bitmask which lists appeared. It then
 * builds Entities through its cached reflective defaults constructor, so absent lists get their
 * empty defaults. toJson always writes all three lists, using user_mentions for userMentions.
 */
package com.oblera.publishing.iris.model.article.custom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class EntitiesJsonAdapter(moshi: Moshi) : JsonAdapter<Entities>() {
    /**
     * The index order urls, hashtags, user_mentions must match the when branches and the
     * constructor's parameter and mask-bit positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urls", "hashtags",
        "user_mentions")

    private val listOfUrlAdapter: JsonAdapter<List<Url>> =
        moshi.adapter<List<Url>>(Types.newParameterizedType(List::class.java,
            Url::class.java), emptySet(), "urls")

    private val listOfHashtagAdapter: JsonAdapter<List<Hashtag>> =
        moshi.adapter<List<Hashtag>>(Types.newParameterizedType(List::class.java,
            Hashtag::class.java), emptySet(), "hashtags")

    /**
     * The field name userMentions only labels the lookup; the JSON name stays user_mentions.
     */
    private val listOfUserMentionAdapter: JsonAdapter<List<UserMention>> =
        moshi.adapter<List<UserMention>>(Types.newParameterizedType(List::class.java,
            UserMention::class.java), emptySet(), "userMentions")

    @Volatile
    private var constructorRef: Constructor<Entities>? = null

    override fun fromJson(reader: JsonReader): Entities {
        // A set bit i means parameter i takes its emptyList default. Example: {"hashtags":[]}
        // clears only bit 1, giving 0xfffffffd, so urls and userMentions come back empty while
        // hashtags uses the parsed list.
        var localIsReadMask = -1
        var localUrls: List<Url>? = null
        var localHashtags: List<Hashtag>? = null
        var localUserMentions: List<UserMention>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws rather than falling back to the empty default.
                    localUrls = listOfUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("urls", "urls", reader)
                    localIsReadMask = localIsReadMask and 0xfffffffe.toInt()
                }
                1 -> {
                    localHashtags = listOfHashtagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtags", "hashtags", reader)
                    localIsReadMask = localIsReadMask and 0xfffffffd.toInt()
                }
                2 -> {
                    // The error names both the Kotlin property and the differing JSON name.
                    localUserMentions = listOfUserMentionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userMentions", "user_mentions", reader)
                    localIsReadMask = localIsReadMask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?: Util.lookupDefaultsConstructor(Entities::class.java).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter that Kotlin's defaults constructor takes
        // after the mask.
        val localInstance = localConstructor.newInstance(
            localUrls,
            localHashtags,
            localUserMentions,
            localIsReadMask,
            null
        )
        return localInstance
    }

    /**
     * The lists are non-null, so all three names always appear, with empty lists written as [].
     */
    override fun toJson(writer: JsonWriter, value: Entities?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("urls")
        listOfUrlAdapter.toJson(writer, value.urls)
        writer.name("hashtags")
        listOfHashtagAdapter.toJson(writer, value.hashtags)
        writer.name("user_mentions")
        listOfUserMentionAdapter.toJson(writer, value.userMentions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Entities)"
    }
}
