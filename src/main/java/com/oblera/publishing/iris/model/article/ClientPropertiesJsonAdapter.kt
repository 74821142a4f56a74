/*
 * Converts ClientProperties to and from JSON with Moshi, handing each property to an adapter
 * obtained from the Moshi instance. Reading matches each key against a fixed table of 27 names and
 * keeps the last value seen per key in local variables. A bitmask records which defaulted
 * properties were present, and the object is then built through Kotlin's synthetic defaults
 * constructor, which is found once by reflection and cached. Writing emits every property in the
 * same order as the name table. Properties of the same type share one adapter.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.Statistics
import com.oblera.publishing.iris.model.Story
import com.oblera.publishing.iris.model.Tag
import com.oblera.publishing.iris.model.article.components.AdObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested from moshi while this object is constructed, so a failed
 * adapter lookup surfaces here, not later in fromJson or toJson.
 */
class ClientPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ClientProperties>() {
    /**
     * Order matters: selectName returns the position of the matched key in this table, and the
     * branches in fromJson are numbered by those positions, so inserting or reordering a name
     * means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientPlacedAds",
        "renderAsWeb",
        "themes",
        "wordCount",
        "restriction",
        "adtechAdParams",
        "appnexusAdParams",
        "isPromoView",
        "presentationType",
        "followUri",
        "section",
        "story",
        "author",
        "tags",
        "authors",
        "dominantSection",
        "theme",
        "statistics",
        "tag",
        "hasSplitVideo",
        "size",
        "showMoreButton",
        "contacts",
        "pageId",
        "nextPageId",
        "androidUri",
        "related"
    )

    /**
     * The parameterized List type makes Moshi resolve an element adapter for AdObject; a JSON null
     * for the whole list is rejected in fromJson.
     */
    private val listOfAdObjectAdapter: JsonAdapter<List<AdObject>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AdObject::class.java),
        emptySet(),
        "clientPlacedAds"
    )

    /**
     * Boxed Boolean, so JSON null maps to Kotlin null; shared by renderAsWeb, hasSplitVideo and
     * showMoreButton, and the field name passed is only the first of them.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "renderAsWeb"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "themes"
    )

    /**
     * Shared by wordCount and size.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "wordCount"
    )

    /**
     * Shared by the seven String? properties: restriction, presentationType, followUri, theme,
     * pageId, nextPageId and androidUri.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "restriction"
    )

    private val nullableAdtechAdParamsAdapter: JsonAdapter<AdtechAdParams?> = moshi.adapter(
        AdtechAdParams::class.java,
        emptySet(),
        "adtechAdParams"
    )

    private val nullableAppNexusAdParamsAdapter: JsonAdapter<AppNexusAdParams?> = moshi.adapter(
        AppNexusAdParams::class.java,
        emptySet(),
        "appnexusAdParams"
    )

    /**
     * Primitive boolean adapter, used only for isPromoView, which is the one non-list property
     * that fromJson never lets be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isPromoView"
    )

    /**
     * Shared by section and dominantSection.
     */
    private val nullableSectionAdapter: JsonAdapter<Section?> = moshi.adapter(
        Section::class.java,
        emptySet(),
        "section"
    )

    private val nullableStoryAdapter: JsonAdapter<Story?> = moshi.adapter(
        Story::class.java,
        emptySet(),
        "story"
    )

    private val nullableAuthorAdapter: JsonAdapter<Author?> = moshi.adapter(
        Author::class.java,
        emptySet(),
        "author"
    )

    private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Tag::class.java),
        emptySet(),
        "tags"
    )

    private val listOfAuthorAdapter: JsonAdapter<List<Author>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Author::class.java),
        emptySet(),
        "authors"
    )

    private val nullableStatisticsAdapter: JsonAdapter<Statistics?> = moshi.adapter(
        Statistics::class.java,
        emptySet(),
        "statistics"
    )

    private val nullableTagAdapter: JsonAdapter<Tag?> = moshi.adapter(
        Tag::class.java,
        emptySet(),
        "tag"
    )

    private val listOfContactAdapter: JsonAdapter<List<Contact>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Contact::class.java),
        emptySet(),
        "contacts"
    )

    private val listOfRecirculationAdapter: JsonAdapter<List<Recirculation>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Recirculation::class.java),
        emptySet(),
        "related"
    )

    /**
     * Filled on the first fromJson call and reused afterwards; concurrent first calls may each
     * look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ClientProperties>? = null

    /**
     * Unknown keys are skipped and a repeated key overwrites the earlier value. An absent key
     * leaves its local null, so the constructor receives null, or its own default where the mask
     * bit stays set.
     */
    override fun fromJson(reader: JsonReader): ClientProperties {
        var clientPlacedAds: List<AdObject>? = null
        var renderAsWeb: Boolean? = null
        var themes: List<String>? = null
        var wordCount: Int? = null
        var restriction: String? = null
        var adtechAdParams: AdtechAdParams? = null
        var appnexusAdParams: AppNexusAdParams? = null
        // false only fills the primitive argument slot; if the key is absent, bit 7 stays set and
        // the constructor's default is used instead.
        var isPromoView = false
        var presentationType: String? = null
        var followUri: String? = null
        var section: Section? = null
        var story: Story? = null
        var author: Author? = null
        var tags: List<Tag>? = null
        var authors: List<Author>? = null
        var dominantSection: Section? = null
        var theme: String? = null
        var statistics: Statistics? = null
        var tag: Tag? = null
        var hasSplitVideo: Boolean? = null
        var size: Int? = null
        var showMoreButton: Boolean? = null
        var contacts: List<Contact>? = null
        var pageId: String? = null
        var nextPageId: String? = null
        var androidUri: String? = null
        var related: List<Recirculation>? = null
        // A cleared bit marks a parameter that was read and must not take its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key matched no name in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with Moshi's unexpectedNull error, while a
                    // missing key falls back to the constructor default.
                    clientPlacedAds = listOfAdObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientPlacedAds",
                        "clientPlacedAds",
                        reader
                    )
                    // 0xfffffffe clears bit 0, the position of clientPlacedAds in the constructor,
                    // so the value just read is used instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> renderAsWeb = nullableBooleanAdapter.fromJson(reader)
                2 -> {
                    themes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themes", "themes", reader)
                    // 0xfffffffb clears bit 2, because themes is the third constructor parameter.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> wordCount = nullableIntAdapter.fromJson(reader)
                4 -> restriction = nullableStringAdapter.fromJson(reader)
                5 -> adtechAdParams = nullableAdtechAdParamsAdapter.fromJson(reader)
                6 -> appnexusAdParams = nullableAppNexusAdParamsAdapter.fromJson(reader)
                7 -> {
                    isPromoView = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPromoView",
                        "isPromoView",
                        reader
                    )
                    // 0xffffff7f clears bit 7 for isPromoView, the eighth parameter.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> presentationType = nullableStringAdapter.fromJson(reader)
                9 -> followUri = nullableStringAdapter.fromJson(reader)
                10 -> section = nullableSectionAdapter.fromJson(reader)
                11 -> story = nullableStoryAdapter.fromJson(reader)
                12 -> author = nullableAuthorAdapter.fromJson(reader)
                13 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    // 0xffffdfff clears bit 13; for example, a document holding only themes and
                    // tags leaves mask0 as 0xffffdffb.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    authors = listOfAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authors", "authors", reader)
                    // 0xffffbfff clears bit 14 for authors.
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> dominantSection = nullableSectionAdapter.fromJson(reader)
                16 -> theme = nullableStringAdapter.fromJson(reader)
                17 -> statistics = nullableStatisticsAdapter.fromJson(reader)
                18 -> tag = nullableTagAdapter.fromJson(reader)
                19 -> hasSplitVideo = nullableBooleanAdapter.fromJson(reader)
                20 -> size = nullableIntAdapter.fromJson(reader)
                21 -> showMoreButton = nullableBooleanAdapter.fromJson(reader)
                22 -> {
                    contacts = listOfContactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts", "contacts", reader)
                    // 0xffbfffff clears bit 22 for contacts.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> pageId = nullableStringAdapter.fromJson(reader)
                24 -> nextPageId = nullableStringAdapter.fromJson(reader)
                25 -> androidUri = nullableStringAdapter.fromJson(reader)
                26 -> {
                    related = listOfRecirculationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("related", "related", reader)
                    // 0xfbffffff clears bit 26 for related, the last parameter.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
            }
        }
        reader.endObject()
        // Util.lookupDefaultsConstructor finds the synthetic constructor that takes the parameters
        // plus the mask and marker arguments.
        val constructor = constructorRef ?: Util.lookupDefaultsConstructor(ClientProperties::class.java)
            .also { constructorRef = it }

        // Arguments follow the constructor order, then the mask, then null for Kotlin's
        // DefaultConstructorMarker parameter; a mismatch in count or type only fails reflectively
        // at runtime.
        val result = constructor.newInstance(
            clientPlacedAds,
            renderAsWeb,
            themes,
            wordCount,
            restriction,
            adtechAdParams,
            appnexusAdParams,
            isPromoView,
            presentationType,
            followUri,
            section,
            story,
            author,
            tags,
            authors,
            dominantSection,
            theme,
            statistics,
            tag,
            hasSplitVideo,
            size,
            showMoreButton,
            contacts,
            pageId,
            nextPageId,
            androidUri,
            related,
            mask0,
            null
        )

        return result
    }

    /**
     * Only non-null values are accepted; callers that must write null wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ClientProperties?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including null ones; Moshi drops a name whose value is null
        // unless serializeNulls is enabled on the writer.
        writer.beginObject()
        writer.name("clientPlacedAds")
        listOfAdObjectAdapter.toJson(writer, value.clientPlacedAds)
        writer.name("renderAsWeb")
        nullableBooleanAdapter.toJson(writer, value.renderAsWeb)
        writer.name("themes")
        listOfStringAdapter.toJson(writer, value.themes)
        writer.name("wordCount")
        nullableIntAdapter.toJson(writer, value.wordCount)
        writer.name("restriction")
        nullableStringAdapter.toJson(writer, value.restriction)
        writer.name("adtechAdParams")
        nullableAdtechAdParamsAdapter.toJson(writer, value.adtechAdParams)
        writer.name("appnexusAdParams")
        nullableAppNexusAdParamsAdapter.toJson(writer, value.appnexusAdParams)
        writer.name("isPromoView")
        // Always written as a JSON boolean, since the property cannot be null.
        booleanAdapter.toJson(writer, value.isPromoView)
        writer.name("presentationType")
        nullableStringAdapter.toJson(writer, value.presentationType)
        writer.name("followUri")
        nullableStringAdapter.toJson(writer, value.followUri)
        writer.name("section")
        nullableSectionAdapter.toJson(writer, value.section)
        writer.name("story")
        nullableStoryAdapter.toJson(writer, value.story)
        writer.name("author")
        nullableAuthorAdapter.toJson(writer, value.author)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value.authors)
        writer.name("dominantSection")
        nullableSectionAdapter.toJson(writer, value.dominantSection)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)
        writer.name("statistics")
        nullableStatisticsAdapter.toJson(writer, value.statistics)
        writer.name("tag")
        nullableTagAdapter.toJson(writer, value.tag)
        writer.name("hasSplitVideo")
        nullableBooleanAdapter.toJson(writer, value.hasSplitVideo)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value.size)
        writer.name("showMoreButton")
        nullableBooleanAdapter.toJson(writer, value.showMoreButton)
        writer.name("contacts")
        listOfContactAdapter.toJson(writer, value.contacts)
        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value.pageId)
        writer.name("nextPageId")
        nullableStringAdapter.toJson(writer, value.nextPageId)
        writer.name("androidUri")
        nullableStringAdapter.toJson(writer, value.androidUri)
        writer.name("related")
        listOfRecirculationAdapter.toJson(writer, value.related)
        // The key order matches options, so output read back by fromJson takes the same branches.
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is exactly 21 characters of the prefix plus 16 for the class name plus 1 for
        // the closing parenthesis.
        return StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("ClientProperties")
            .append(')')
            .toString()
    }
}
