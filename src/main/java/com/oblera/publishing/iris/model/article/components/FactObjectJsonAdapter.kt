/*
 * Converts FactObject to and from JSON with Moshi, handling components, title, requires and
 * fallbackFor. fromJson sends each key to a delegate adapter and clears a mask bit for each
 * defaulted argument it sees. It then passes the values and mask to the Kotlin defaults
 * constructor cached in constructorRef. Elements of components are decoded through whatever
 * adapter the Moshi instance provides for IrisObject. toJson writes the four keys in declaration
 * order.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [FactObject].
 */
class FactObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FactObject>() {
    @Volatile
    private var constructorRef: Constructor<FactObject>? = null

    /**
     * A name's position in this list is what selectName returns: 0 is components, 1 is title, 2 is
     * requires, 3 is fallbackFor, and -1 is anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("components", "title", "requires", "fallbackFor")

    private val listOfIrisObjectAdapter: JsonAdapter<List<IrisObject>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IrisObject::class.java),
        emptySet(),
        "components"
    )

    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(
        Text::class.java,
        emptySet(),
        "title"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "requires"
    )

    override fun fromJson(reader: JsonReader): FactObject {
        // Cleared bits tell the defaults constructor which arguments were present
        var mask: Int = -1

        var components: List<IrisObject>? = null

        var title: Text? = null

        var requires: List<String>? = null

        var fallbackFor: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    components = listOfIrisObjectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("components", "components", reader)
                    // Bit 0 (value 1) covers components. A JSON null throws, but a missing key
                    // leaves the bit set, so the defaults constructor applies the parameter's
                    // default.
                    mask = mask.and(1.inv())
                }
                1 -> {
                    // title clears no bit, so an absent title and a null title both arrive at the
                    // constructor as null.
                    title = nullableTextAdapter.fromJson(reader)
                }
                2 -> {
                    requires = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requires", "requires", reader)
                    // requires is the third parameter, hence bit 2 (value 4) rather than value 2.
                    mask = mask.and(4.inv())
                }
                3 -> {
                    fallbackFor = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    // Example: JSON with only components and fallbackFor gives -1 and not 1 and
                    // not 8, which is -10, so requires stays on its default.
                    mask = mask.and(8.inv())
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val constructor: Constructor<FactObject> = this.constructorRef
            ?: Util.lookupDefaultsConstructor(FactObject::class.java).also {
                this.constructorRef = it
            }
        // Argument order must match the constructor. components, requires or fallbackFor is null
        // here only when its bit is still set, so the default replaces it.
        return constructor.newInstance(
            components,
            title,
            requires,
            fallbackFor,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: FactObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("components")
        listOfIrisObjectAdapter.toJson(writer, value.components)
        writer.name("title")
        nullableTextAdapter.toJson(writer, value.title)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }

    /**
     * 32 is the exact result length: 21 prefix characters, 10 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FactObject").append(')')
    }
}
