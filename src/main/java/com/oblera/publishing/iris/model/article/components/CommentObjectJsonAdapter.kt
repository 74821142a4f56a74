/*
 * Converts CommentObject to and from JSON with Moshi. fromJson reads seven keys. It routes
 * contentId, articleId and contentPublisher through a nullable String adapter, newsroom through a
 * non-null one, infoText through a Text adapter and the two lists through a List<String> adapter.
 * Every key except newsroom clears a mask bit when present. newsroom has no bit and must appear
 * with a non-null value. The collected values and the mask go to Kotlin's defaults constructor.
 * toJson writes all seven keys in options order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class CommentObjectJsonAdapter(moshi: Moshi) : JsonAdapter<CommentObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "articleId",
        "newsroom",
        "contentPublisher",
        "infoText",
        "requires",
        "fallbackFor")

    /**
     * Shared by contentId, articleId and contentPublisher, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * Used only for newsroom, whose null is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "newsroom")

    private val nullableTextAdapter: JsonAdapter<Text?> =
        moshi.adapter(Text::class.java, emptySet(), "infoText")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "requires")

    /**
     * Cached after the first reflective lookup; Volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CommentObject>? = null

    override fun fromJson(reader: JsonReader): CommentObject {
        var contentId: String? = null
        var articleId: String? = null
        var newsroom: String? = null
        var contentPublisher: String? = null
        var infoText: Text? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // Each cleared bit marks a parameter read from JSON; the others take their defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // contentId and articleId accept null. A JSON null still clears the bit, so null
                // is passed rather than the default.
                0 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    articleId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // newsroom clears no mask bit. A null here throws at once, while a missing key
                    // is only caught after the loop.
                    newsroom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newsroom",
                        "newsroom",
                        reader)
                }
                3 -> {
                    contentPublisher = nullableStringAdapter.fromJson(reader)

                    // Mask bits follow parameter position, so contentPublisher, the fourth
                    // parameter, clears bit 3 (0xfffffff7).
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    infoText = nullableTextAdapter.fromJson(reader)

                    // infoText is the fifth parameter and clears bit 4. internalType, the sixth,
                    // is not read and keeps bit 5, so it takes TYPE.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("requires", "requires", reader)

                    // requires is the seventh parameter, so it clears bit 6. For example,
                    // {"newsroom":"n","requires":[]} leaves mask 0xffffffbf, so every other
                    // defaulted parameter keeps its default.
                    mask = mask and 0xffffffbf.toInt()
                }
                6 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("fallbackFor", "fallbackFor", reader)

                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        val constructor = constructorRef
            ?: Util.lookupDefaultsConstructor(CommentObject::class.java).also {
                constructorRef = it
            }

        // newsroom is checked here rather than in the loop, so an absent key throws
        // missingProperty only after the whole object has been read. The null in sixth place fills
        // internalType's slot.
        val result = constructor.newInstance(contentId,
            articleId,
            newsroom ?: throw
            Util.missingProperty("newsroom", "newsroom", reader),
            contentPublisher,
            infoText,
            null,
            requires,
            fallbackFor,
            mask,
            null)

        return result
    }

    override fun toJson(writer: JsonWriter, value: CommentObject?) {
        // Null input throws; callers that need null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in the same order as options, each through the same adapter fromJson
        // uses for it.
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value.contentId)

        writer.name("articleId")
        nullableStringAdapter.toJson(writer, value.articleId)

        writer.name("newsroom")
        stringAdapter.toJson(writer, value.newsroom)

        writer.name("contentPublisher")
        nullableStringAdapter.toJson(writer, value.contentPublisher)

        writer.name("infoText")
        nullableTextAdapter.toJson(writer, value.infoText)

        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)

        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)

        writer.endObject()
    }

    /**
     * Capacity 35: 21 characters of prefix, 13 for CommentObject and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("CommentObject")
        append(')')
    }
}
