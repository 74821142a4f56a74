/*
 * Converts PageClientProperties to and from JSON with Moshi, one property per JSON name. The
 * constructor asks the given Moshi once for a delegate adapter per property type, and both
 * directions reuse those delegates. fromJson reads names in any order into local variables,
 * records in a bitmask which of five list properties were present, and builds the object through
 * the Kotlin defaults constructor, which it caches after the first lookup. toJson writes all 28
 * names in a fixed order. The options table, the when branches and the constructor argument order
 * must stay aligned with each other and with the class's parameters.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.Statistics
import com.oblera.publishing.iris.model.Story
import com.oblera.publishing.iris.model.Tag
import com.oblera.publishing.iris.model.article.AppNexusAdParams
import com.oblera.publishing.iris.model.article.ArticleSource
import com.oblera.publishing.iris.model.article.PromotionContent
import com.oblera.publishing.iris.model.article.Recirculation
import com.oblera.publishing.iris.model.article.Section
import com.oblera.publishing.iris.model.article.components.AdObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PageClientPropertiesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageClientProperties>() {
    /**
     * selectName returns the position of a name in this list, so entry 0 is "comments" and entry
     * 27 is "pulseTracking". The when branches in fromJson depend on these positions. The wire
     * name "appnexusAdParams" differs in case from the property appNexusAdParams, so renaming
     * either side breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "presentationType",
        "googleTitle", "wordCount", "appnexusAdParams", "clientPlacedAds", "statistics", "section",
        "dominantSection", "promotionContent", "newsroom", "changes", "authors", "tags", "story",
        "theme", "pageTitle", "pageId", "nextPageId", "renderAsWeb", "related", "themes",
        "isPromoView", "restriction", "headerContent", "articleSource", "ads", "pulseTracking")

    /**
     * Any::class.java yields Moshi's generic value adapter: objects become maps, arrays become
     * lists, and numbers become Double. The last argument only labels the delegate, so
     * nullableStringAdapter, for example, serves every String property, not just presentationType.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "comments")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "presentationType")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null is read as null rather
     * than rejected as a primitive. nullableBooleanAdapter uses the same approach.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "wordCount")

    private val nullableAppNexusAdParamsAdapter: JsonAdapter<AppNexusAdParams?> =
        moshi.adapter(AppNexusAdParams::class.java, emptySet(), "appNexusAdParams")

    /**
     * The list adapters do not reject null by themselves. fromJson enforces non-null for these
     * five list properties.
     */
    private val listOfAdObjectAdapter: JsonAdapter<List<AdObject>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdObject::class.java),
        emptySet(), "clientPlacedAds")

    private val nullableStatisticsAdapter: JsonAdapter<Statistics?> =
        moshi.adapter(Statistics::class.java, emptySet(), "statistics")

    private val nullableSectionAdapter: JsonAdapter<Section?> =
        moshi.adapter(Section::class.java, emptySet(), "section")

    private val nullablePromotionContentAdapter: JsonAdapter<PromotionContent?> =
        moshi.adapter(PromotionContent::class.java, emptySet(), "promotionContent")

    private val nullableChangesAdapter: JsonAdapter<Changes?> =
        moshi.adapter(Changes::class.java, emptySet(), "changes")

    private val listOfAuthorAdapter: JsonAdapter<List<Author>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Author::class.java), emptySet(),
        "authors")

    private val listOfTagAdapter: JsonAdapter<List<Tag>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
        "tags")

    private val nullableStoryAdapter: JsonAdapter<Story?> =
        moshi.adapter(Story::class.java, emptySet(), "story")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "renderAsWeb")

    private val listOfRecirculationAdapter: JsonAdapter<List<Recirculation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Recirculation::class.java),
        emptySet(), "related")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "themes")

    private val nullablePageHeaderContentAdapter: JsonAdapter<PageHeaderContent?> =
        moshi.adapter(PageHeaderContent::class.java, emptySet(), "headerContent")

    private val nullableArticleSourceAdapter: JsonAdapter<ArticleSource?> =
        moshi.adapter(ArticleSource::class.java, emptySet(), "articleSource")

    private val nullablePageAdsAdapter: JsonAdapter<PageAds?> =
        moshi.adapter(PageAds::class.java, emptySet(), "ads")

    private val nullablePulseTrackingAdapter: JsonAdapter<PulseTracking?> =
        moshi.adapter(PulseTracking::class.java, emptySet(), "pulseTracking")

    /**
     * Filled lazily on the first fromJson call. The field is volatile so other threads see the
     * stored constructor. Two threads racing may both look it up; whichever result is stored is
     * the one later calls reuse.
     */
    @Volatile
    private var constructorRef: Constructor<PageClientProperties>? = null

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PageClientProperties").append(')')
    }

    /**
     * Absent names leave their local as null. For clientPlacedAds, authors, tags, related and
     * themes, an absent name instead leaves its mask bit set so that the constructor supplies the
     * declared default. Any name whose value is explicitly null in one of those five throws a
     * JsonDataException.
     */
    public override fun fromJson(reader: JsonReader): PageClientProperties {
        var comments: Any? = null
        var presentationType: String? = null
        var googleTitle: String? = null
        var wordCount: Int? = null
        var appNexusAdParams: AppNexusAdParams? = null
        var clientPlacedAds: List<AdObject>? = null
        var statistics: Statistics? = null
        var section: Section? = null
        var dominantSection: Section? = null
        var promotionContent: PromotionContent? = null
        var newsroom: String? = null
        var changes: Changes? = null
        var authors: List<Author>? = null
        var tags: List<Tag>? = null
        var story: Story? = null
        var theme: String? = null
        var pageTitle: String? = null
        var pageId: String? = null
        var nextPageId: String? = null
        var renderAsWeb: Boolean? = null
        var related: List<Recirculation>? = null
        var themes: List<String>? = null
        var isPromoView: Boolean? = null
        var restriction: String? = null
        var headerContent: PageHeaderContent? = null
        var articleSource: ArticleSource? = null
        var ads: PageAds? = null
        var pulseTracking: PulseTracking? = null
        // Starts with all 32 bits set. Bit n corresponds to constructor parameter n, and a set bit
        // asks the defaults constructor for that parameter's default, if it has one. Only bits 5,
        // 12, 13, 20 and 21 are ever cleared here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> comments = nullableAnyAdapter.fromJson(reader)
                1 -> presentationType = nullableStringAdapter.fromJson(reader)
                2 -> googleTitle = nullableStringAdapter.fromJson(reader)
                3 -> wordCount = nullableIntAdapter.fromJson(reader)
                4 -> appNexusAdParams = nullableAppNexusAdParamsAdapter.fromJson(reader)
                5 -> {
                    clientPlacedAds = listOfAdObjectAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clientPlacedAds", "clientPlacedAds", reader)
                    // clientPlacedAds is parameter 5, so 0x20 is 1 shl 5. Clearing that bit from
                    // -1 gives 0xFFFFFFDF, which tells the constructor to use the value just read.
                    mask = mask and 0x00000020.inv()
                }
                6 -> statistics = nullableStatisticsAdapter.fromJson(reader)
                7 -> section = nullableSectionAdapter.fromJson(reader)
                8 -> dominantSection = nullableSectionAdapter.fromJson(reader)
                9 -> promotionContent = nullablePromotionContentAdapter.fromJson(reader)
                10 -> newsroom = nullableStringAdapter.fromJson(reader)
                11 -> changes = nullableChangesAdapter.fromJson(reader)
                12 -> {
                    // Example: JSON containing only "authors" leaves mask as ~(1 shl 12).
                    // clientPlacedAds, tags, related and themes then take their defaults, while
                    // authors takes the parsed list.
                    authors = listOfAuthorAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("authors", "authors", reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
                            "tags", reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> story = nullableStoryAdapter.fromJson(reader)
                15 -> theme = nullableStringAdapter.fromJson(reader)
                16 -> pageTitle = nullableStringAdapter.fromJson(reader)
                17 -> pageId = nullableStringAdapter.fromJson(reader)
                18 -> nextPageId = nullableStringAdapter.fromJson(reader)
                19 -> renderAsWeb = nullableBooleanAdapter.fromJson(reader)
                20 -> {
                    related = listOfRecirculationAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("related", "related", reader)
                    mask = mask and 0x00100000.inv()
                }
                21 -> {
                    themes = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("themes", "themes", reader)
                    mask = mask and 0x00200000.inv()
                }
                22 -> isPromoView = nullableBooleanAdapter.fromJson(reader)
                23 -> restriction = nullableStringAdapter.fromJson(reader)
                24 -> headerContent = nullablePageHeaderContentAdapter.fromJson(reader)
                25 -> articleSource = nullableArticleSourceAdapter.fromJson(reader)
                26 -> ads = nullablePageAdsAdapter.fromJson(reader)
                27 -> pulseTracking = nullablePulseTrackingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, otherwise the next
                    // hasNext/selectName call would land on the unread value.
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of this object, so the loop above must consume
        // every name/value pair.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<PageClientProperties> = this.constructorRef ?:
                Util.lookupDefaultsConstructor(PageClientProperties::class.java).also {
            this.constructorRef = it
        }
        // The synthetic constructor takes the 28 property values in declaration order, then the
        // mask, then a marker that is always null. Passing arguments in the wrong order or count
        // makes newInstance throw or silently assign values to the wrong properties.
        return localConstructor.newInstance(
            comments,
            presentationType,
            googleTitle,
            wordCount,
            appNexusAdParams,
            clientPlacedAds,
            statistics,
            section,
            dominantSection,
            promotionContent,
            newsroom,
            changes,
            authors,
            tags,
            story,
            theme,
            pageTitle,
            pageId,
            nextPageId,
            renderAsWeb,
            related,
            themes,
            isPromoView,
            restriction,
            headerContent,
            articleSource,
            ads,
            pulseTracking,
            mask,
            /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Every name is written even when its value is null. With Moshi's default
     * serializeNulls=false, the writer drops a name whose value is null, so absent and null
     * properties look the same on the wire.
     */
    public override fun toJson(writer: JsonWriter, value: PageClientProperties?) {
        // Only a missing top-level object is rejected; null property values are handed to their
        // delegates.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comments")
        nullableAnyAdapter.toJson(writer, value.comments)

        writer.name("presentationType")
        nullableStringAdapter.toJson(writer, value.presentationType)

        writer.name("googleTitle")
        nullableStringAdapter.toJson(writer, value.googleTitle)

        writer.name("wordCount")
        nullableIntAdapter.toJson(writer, value.wordCount)

        // Must match options entry 4 so that a written object reads back into appNexusAdParams.
        writer.name("appnexusAdParams")
        nullableAppNexusAdParamsAdapter.toJson(writer, value.appNexusAdParams)

        writer.name("clientPlacedAds")
        listOfAdObjectAdapter.toJson(writer, value.clientPlacedAds)

        writer.name("statistics")
        nullableStatisticsAdapter.toJson(writer, value.statistics)

        writer.name("section")
        nullableSectionAdapter.toJson(writer, value.section)

        writer.name("dominantSection")
        nullableSectionAdapter.toJson(writer, value.dominantSection)

        writer.name("promotionContent")
        nullablePromotionContentAdapter.toJson(writer, value.promotionContent)

        writer.name("newsroom")
        nullableStringAdapter.toJson(writer, value.newsroom)

        writer.name("changes")
        nullableChangesAdapter.toJson(writer, value.changes)

        writer.name("authors")
        listOfAuthorAdapter.toJson(writer, value.authors)

        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)

        writer.name("story")
        nullableStoryAdapter.toJson(writer, value.story)

        writer.name("theme")
        nullableStringAdapter.toJson(writer, value.theme)

        writer.name("pageTitle")
        nullableStringAdapter.toJson(writer, value.pageTitle)

        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value.pageId)

        writer.name("nextPageId")
        nullableStringAdapter.toJson(writer, value.nextPageId)

        writer.name("renderAsWeb")
        nullableBooleanAdapter.toJson(writer, value.renderAsWeb)

        writer.name("related")
        listOfRecirculationAdapter.toJson(writer, value.related)

        writer.name("themes")
        listOfStringAdapter.toJson(writer, value.themes)

        writer.name("isPromoView")
        nullableBooleanAdapter.toJson(writer, value.isPromoView)

        writer.name("restriction")
        nullableStringAdapter.toJson(writer, value.restriction)

        writer.name("headerContent")
        nullablePageHeaderContentAdapter.toJson(writer, value.headerContent)

        writer.name("articleSource")
        nullableArticleSourceAdapter.toJson(writer, value.articleSource)

        writer.name("ads")
        nullablePageAdsAdapter.toJson(writer, value.ads)

        writer.name("pulseTracking")
        nullablePulseTrackingAdapter.toJson(writer, value.pulseTracking)

        // Closes the object opened by beginObject. The output field order follows the options
        // table, though fromJson does not depend on that order.
        writer.endObject()
    }
}
