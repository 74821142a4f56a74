/*
 * Converts Page objects to and from JSON objects with Moshi. Each of the nine properties goes
 * through an adapter obtained from the Moshi instance when this adapter is built. Reading collects
 * values into locals and records in a bit mask which defaulted parameters were present. The Page
 * is then built through the constructor that takes that mask, so absent fields fall back to the
 * Page defaults. Writing emits every property under the same keys in the same fixed order.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.article.Layout
import com.oblera.publishing.iris.model.article.Links
import com.oblera.publishing.iris.model.deserialization.PolymorphicMap
import com.oblera.publishing.iris.model.page.header.HeaderContent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Page>() {
    /**
     * Key order matters: selectName returns the index of the matched key and the branches in
     * fromJson are numbered by it, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "access",
            "compositions",
            "items",
            "clientProperties",
            "links",
            "layout",
            "headerContent",
            "requires",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullablePageAccessAdapter: JsonAdapter<PageAccess?> =
        moshi.adapter(PageAccess::class.java, emptySet(), "access")

    private val listOfPageCompositionAdapter: JsonAdapter<List<PageComposition>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PageComposition::class.java,
            ),
            emptySet(),
            "compositions",
        )

    // The qualifier is read back from this field by name, so it has to sit on the field
    @field:PolymorphicMap
    private val mapOfStringNullableAnyAtPolymorphicMapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            Types.getFieldJsonQualifierAnnotations(javaClass, "mapOfStringNullableAnyAtPolymorphicMapAdapter"),
            "items",
        )

    private val nullablePageClientPropertiesAdapter: JsonAdapter<PageClientProperties?> =
        moshi.adapter(PageClientProperties::class.java, emptySet(), "clientProperties")

    private val linksAdapter: JsonAdapter<Links> =
        moshi.adapter(Links::class.java, emptySet(), "links")

    private val nullableLayoutAdapter: JsonAdapter<Layout?> =
        moshi.adapter(Layout::class.java, emptySet(), "layout")

    private val nullableHeaderContentAdapter: JsonAdapter<HeaderContent?> =
        moshi.adapter(HeaderContent::class.java, emptySet(), "headerContent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "requires")

    /**
     * Holds the defaults constructor after the first read; volatile so a value stored by one
     * thread is visible to others, and two racing reads simply both perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    override fun toString(): String {
        // Capacity 26 is the exact length of GeneratedJsonAdapter(Page): 21 + 4 + 1 characters.
        val sb =
            StringBuilder(26).apply {
                append("GeneratedJsonAdapter(").append("Page").append(')')
            }
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Page {
        var id: String? = null
        var access: PageAccess? = null
        var compositions: List<PageComposition>? = null
        var items: Map<String, Any?>? = null
        var clientProperties: PageClientProperties? = null
        var links: Links? = null
        var layout: Layout? = null
        var headerContent: HeaderContent? = null
        var requires: List<String>? = null
        // Cleared bits mark the defaulted parameters that were present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so extra fields in
            // the JSON are ignored.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> access = nullablePageAccessAdapter.fromJson(reader)
                2 -> {
                    // compositions may be absent but not null: an explicit JSON null throws, while
                    // absence leaves bit 2 set so the Page default is used.
                    compositions =
                        listOfPageCompositionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "compositions",
                                "compositions",
                                reader,
                            )
                    // The bit index equals the parameter position: compositions is parameter 2, so
                    // 4 (1 shl 2) is cleared; items clears 8 and requires 0x100 for positions 3
                    // and 8.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    items =
                        mapOfStringNullableAnyAtPolymorphicMapAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> clientProperties = nullablePageClientPropertiesAdapter.fromJson(reader)
                // links has no mask bit, so it must be present: an explicit null throws here and
                // absence throws missingProperty when the Page is built.
                5 ->
                    links =
                        linksAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("links", "links", reader)
                6 -> layout = nullableLayoutAdapter.fromJson(reader)
                7 -> headerContent = nullableHeaderContentAdapter.fromJson(reader)
                8 -> {
                    // Unlike compositions, requires accepts a JSON null and still clears its bit,
                    // so an explicit null replaces the default instead of falling back to it.
                    requires = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // lookupDefaultsConstructor finds the Page constructor that ends with an int mask and a
        // marker parameter; the trailing null passed below fills that marker.
        val localConstructor: Constructor<Page> =
            this.constructorRef ?: Util.lookupDefaultsConstructor(Page::class.java)
                .also { this.constructorRef = it }
        // Example: JSON holding only links and items gives mask0 = -1 and 8.inv(), so compositions
        // and requires take their defaults while items uses the parsed map; fields without mask
        // handling are passed as read, or null if absent.
        return localConstructor.newInstance(
            id,
            access,
            compositions,
            items,
            clientProperties,
            links ?: throw Util.missingProperty("links", "links", reader),
            layout,
            headerContent,
            requires,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Page?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property in options order; whether a null value appears as
        // JSON null or is dropped with its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("access")
        nullablePageAccessAdapter.toJson(writer, value.access)
        writer.name("compositions")
        listOfPageCompositionAdapter.toJson(writer, value.compositions)
        writer.name("items")
        mapOfStringNullableAnyAtPolymorphicMapAdapter.toJson(writer, value.items)
        writer.name("clientProperties")
        nullablePageClientPropertiesAdapter.toJson(writer, value.clientProperties)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value.layout)
        writer.name("headerContent")
        nullableHeaderContentAdapter.toJson(writer, value.headerContent)
        writer.name("requires")
        nullableListOfStringAdapter.toJson(writer, value.requires)
        writer.endObject()
    }
}
