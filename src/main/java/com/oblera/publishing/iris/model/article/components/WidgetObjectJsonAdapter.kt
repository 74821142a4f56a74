/*
 * Converts WidgetObject to and from JSON with Moshi. fromJson matches each name against the
 * options table, hands the value to the matching field adapter, and records in a bitmask which of
 * certain fields were present. It then builds the object through WidgetObject's reflective
 * defaults constructor, which is cached in constructorRef. toJson writes all twelve properties in
 * a fixed order through the same field adapters. Unknown names are skipped when reading.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.ClientProperties
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class WidgetObjectJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetObject>() {
    /**
     * Order matters: selectName returns the position of the matched name, each when branch in
     * fromJson is keyed by that position, and the position is also the constructor parameter index
     * used for the mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subtype",
        "key",
        "title",
        "clientProperties",
        "theme",
        "renderingHints",
        "items",
        "source",
        "stickers",
        "layout",
        "requires",
        "fallbackFor"
    )

    /**
     * Used for subtype and key, which are non-null; when it yields null, fromJson throws instead
     * of storing it. The last argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subtype")

    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "title")

    private val nullableClientPropertiesAdapter: JsonAdapter<ClientProperties?> =
        moshi.adapter(ClientProperties::class.java, emptySet(), "clientProperties")

    /**
     * Same String adapter type as stringAdapter, but typed nullable so theme and source may stay
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "theme")

    /**
     * Shared by renderingHints, stickers, requires and fallbackFor; the field name passed only
     * labels the lookup.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "renderingHints"
    )

    private val listOfBundleObjectAdapter = moshi.adapter<List<BundleObject>>(
        Types.newParameterizedType(List::class.java, BundleObject::class.java),
        emptySet(), "items"
    )

    private val nullableWidgetLayoutAdapter: JsonAdapter<WidgetLayout?> =
        moshi.adapter(WidgetLayout::class.java, emptySet(), "layout")

    /**
     * Cached after the first lookup so later reads skip reflection; concurrent first calls may
     * each look it up and write the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetObject>? = null

    override fun fromJson(reader: JsonReader): WidgetObject {
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default. Only key, renderingHints, items, stickers, requires and fallbackFor
        // clear their bit (bit index = parameter position) once read; the other bits stay set.
        var localIsReadMask = -1
        var localSubtype: String? = null
        var localKey: String? = null
        var localTitle: Text? = null
        var localClientProperties: ClientProperties? = null
        var localTheme: String? = null
        var localRenderingHints: List<String>? = null
        var localItems: List<BundleObject>? = null
        var localSource: String? = null
        var localStickers: List<String>? = null
        var localLayout: WidgetLayout? = null
        var localRequires: List<String>? = null
        var localFallbackFor: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // subtype clears no mask bit; if it is absent, construction below throws
                    // missingProperty.
                    localSubtype = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtype", "subtype", reader)
                }

                1 -> {
                    localKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                    // Clears bit 1, key's position: -1 and 0xfffffffd leave 0xfffffffd. A repeated
                    // key overwrites the earlier value and the bit stays cleared.
                    localIsReadMask = localIsReadMask and 0xfffffffdL.toInt()
                }

                // Nullable fields accept JSON null and touch no mask bit.
                2 -> localTitle = nullableTextAdapter.fromJson(reader)

                3 -> localClientProperties = nullableClientPropertiesAdapter.fromJson(reader)

                4 -> localTheme = nullableStringAdapter.fromJson(reader)

                5 -> {
                    localRenderingHints = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "renderingHints",
                            "renderingHints",
                            reader
                        )
                    // Clears bit 5; an explicit null list throws rather than falling back to a
                    // default.
                    localIsReadMask = localIsReadMask and 0xffffffdfL.toInt()
                }

                6 -> {
                    localItems = listOfBundleObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    localIsReadMask = localIsReadMask and 0xffffffbfL.toInt()
                }

                7 -> localSource = nullableStringAdapter.fromJson(reader)

                8 -> {
                    localStickers = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stickers", "stickers", reader)
                    localIsReadMask = localIsReadMask and 0xfffffeffL.toInt()
                }

                9 -> localLayout = nullableWidgetLayoutAdapter.fromJson(reader)

                10 -> {
                    localRequires = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requires", "requires", reader)
                    localIsReadMask = localIsReadMask and 0xfffffbffL.toInt()
                }

                11 -> {
                    localFallbackFor = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fallbackFor", "fallbackFor", reader)
                    localIsReadMask = localIsReadMask and 0xfffff7ffL.toInt()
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
        val localConstructor =
            this.constructorRef ?: Util.lookupDefaultsConstructor(WidgetObject::class.java).also { this.constructorRef = it }
        // Arguments follow WidgetObject's parameter order, then the mask, then null for the
        // trailing marker parameter of Kotlin's defaults constructor. Example: input holding only
        // subtype and items gives mask 0xffffffbf, so bits still set, such as key's, select the
        // declared default in place of the null passed here.
        val localInstance: WidgetObject = localConstructor.newInstance(
            localSubtype
                ?: throw Util.missingProperty("subtype", "subtype", reader),
            localKey,
            localTitle,
            localClientProperties,
            localTheme,
            localRenderingHints,
            localItems,
            localSource,
            localStickers,
            localLayout,
            localRequires,
            localFallbackFor,
            localIsReadMask,
            null
        )
        return localInstance
    }

    /**
     * Every property is written, nullable ones included, in the options order; a null title,
     * clientProperties, theme, source or layout goes to its adapter as null.
     */
    override fun toJson(writer: JsonWriter, value: WidgetObject?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtype")
        stringAdapter.toJson(writer, value.subtype)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("title")
        nullableTextAdapter.toJson(writer, value.title)
        writer.name("clientProperties")
        nullableClientPropertiesAdapter.toJson(writer, value.clientProperties)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("renderingHints")
        listOfStringAdapter.toJson(writer, value.renderingHints)
        writer.name("items")
        listOfBundleObjectAdapter.toJson(writer, value.items)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("stickers")
        listOfStringAdapter.toJson(writer, value.stickers)
        writer.name("layout")
        nullableWidgetLayoutAdapter.toJson(writer, value.layout)
        writer.name("requires")
        listOfStringAdapter.toJson(writer, value.requires)
        writer.name("fallbackFor")
        listOfStringAdapter.toJson(writer, value.fallbackFor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WidgetObject)"
    }
}
