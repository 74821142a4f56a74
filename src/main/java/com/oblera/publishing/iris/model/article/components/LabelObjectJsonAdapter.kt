/*
 * Converts LabelObject to and from JSON with Moshi, using field adapters resolved once from the
 * given Moshi when the adapter is built. fromJson collects fields by their index in options and
 * records in a bit mask which defaulted parameters were present. It then builds the object through
 * the Kotlin defaults constructor, so an absent requires or fallbackFor gets its declared default.
 * toJson writes all seven fields in a fixed order.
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
import java.time.ZonedDateTime

class LabelObjectJsonAdapter(moshi: Moshi): JsonAdapter<LabelObject>() {
    /**
     * Name order here fixes the indices matched in fromJson, so 0 is timestamp and 6 is
     * fallbackFor; reordering names means changing the when branches too.
     */
    private val options = JsonReader.Options.of("timestamp", "theme", "text", "label", "link", "requires",
            "fallbackFor")
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java,
            emptySet(), "timestamp")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "theme")
    private val nullableTextAdapter = moshi.adapter<Text?>(Text::class.java, emptySet(), "text")
    private val nullableLinkAdapter = moshi.adapter<Link?>(Link::class.java, emptySet(), "link")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "requires")
    /**
     * Defaults constructor cached on the first fromJson call; volatile makes a stored reference
     * visible to other threads, and concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<LabelObject>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LabelObject)"
    override fun fromJson(reader: JsonReader): LabelObject {
        var timestamp: ZonedDateTime? = null
        var theme: String? = null
        var text: Text? = null
        var label: String? = null
        var link: Link? = null
        var requires: List<String>? = null
        var fallbackFor: List<String>? = null
        // Starts with every bit set, meaning use the default; a branch clears the bit at its
        // parameter's index once that value is read. Example: JSON with only requires gives -1 and
        // 0x20.inv(), so bit 6 stays set and fallbackFor gets its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including nested objects or arrays, so reading
                    // resumes at the next name.
                    reader.skipValue()
                }
                // Nullable fields accept an explicit JSON null; a repeated key overwrites the
                // earlier value.
                0 -> timestamp = nullableZonedDateTimeAdapter.fromJson(reader)
                1 -> theme = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableTextAdapter.fromJson(reader)
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> link = nullableLinkAdapter.fromJson(reader)
                5 -> {
                    // An explicit null throws instead of selecting the default; only an absent key
                    // selects it.
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LabelObject> = this.constructorRef ?:
                Util.lookupDefaultsConstructor(LabelObject::class.java).also {
            this.constructorRef = it
        }
        // Arguments follow constructor parameter order, then the mask and a null marker that the
        // synthetic defaults constructor signature requires.
        return localConstructor.newInstance(
                timestamp, // timestamp
                theme, // theme
                text, // text
                label, // label
                link, // link
                requires, // requires
                fallbackFor, // fallbackFor
                mask, // mask1
                null // DefaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value: LabelObject?) {
        // Null values are handled by wrapping this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are written even when null, so output carries all seven names.
        writer.name("timestamp")
        nullableZonedDateTimeAdapter.toJson(writer, value.timestamp)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("text")
        nullableTextAdapter.toJson(writer, value.text)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("link")
        nullableLinkAdapter.toJson(writer, value.link)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }
}
