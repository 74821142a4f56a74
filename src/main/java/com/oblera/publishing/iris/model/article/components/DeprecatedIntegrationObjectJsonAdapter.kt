/*
 * Reads and writes DeprecatedIntegrationObject as JSON with Moshi, using the keys url, requires
 * and fallbackFor. fromJson fills local variables from the matching delegate adapters and tracks
 * in a bit mask which defaulted arguments appeared. It then builds the object through the cached
 * Kotlin defaults constructor. toJson emits all three keys in the same order.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [DeprecatedIntegrationObject].
 */
class DeprecatedIntegrationObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeprecatedIntegrationObject>() {
    @Volatile
    private var constructorRef: Constructor<DeprecatedIntegrationObject>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("url", "requires", "fallbackFor")

    /**
     * Because this adapter is nullable, url accepts both a missing key and an explicit null,
     * leaving the value null either way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires"
    )

    override fun fromJson(reader: JsonReader): DeprecatedIntegrationObject {
        // Cleared bits tell the defaults constructor which arguments were present
        var mask: Int = -1

        var url: String? = null

        var requires: List<String>? = null

        var fallbackFor: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // url clears no mask bit, so a missing or null value reaches the constructor
                    // as null.
                    url = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    // Clearing bit 1 (value 2) marks requires as supplied. If the key is absent,
                    // the bit stays set and the constructor uses REQUIRES_DEFAULT.
                    mask = mask.and(2.inv())
                }
                2 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    // Example: JSON with only fallbackFor gives -1 and not 4, which is -5, so
                    // requires keeps its default and url is null.
                    mask = mask.and(4.inv())
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Looked up on the first decode and stored for later calls, so the reflective search is
        // not repeated.
        val constructor: Constructor<DeprecatedIntegrationObject> = this.constructorRef
            ?: Util.lookupDefaultsConstructor(DeprecatedIntegrationObject::class.java).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter that the defaults constructor declares
        // after the mask.
        return constructor.newInstance(
            url,
            requires,
            fallbackFor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DeprecatedIntegrationObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // With a null url, the nullable adapter writes a JSON null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }

    /**
     * 49 is the exact result length: a 21-character prefix, a 27-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeprecatedIntegrationObject").append(')')
    }
}
