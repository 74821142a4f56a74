/*
 * Builds the Gson JSON for a page-view tracking event. The root gets "@type" and "intent" set to
 * the view type name, then root values and an optional "experiments" array chosen by the event
 * data's subtype. Finally it gets an "object" node. For Iris pages that node is parsed from a
 * supplied map; for other subtypes it is assembled from typed fields. After the object is built,
 * "spt:custom" values and the navigation type are added into it. Helpers from
 * SharedPulseJsonCreator do the map parsing, product tags and access levels.
 */
package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.oblera.publishing.hermes.pulse.addNavigationType
import com.oblera.publishing.hermes.pulse.getJsonObjectOrCreate
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.model.EventType
import com.oblera.publishing.hermes.pulse.model.data.PulseArticleViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseCommentsViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseFeedPageEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseFullObjectIdCreator
import com.oblera.publishing.hermes.pulse.model.data.PulseIrisPageEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseMegaPlayerViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseVideoViewEventData
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.store.PulsePageNavigationStore
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import java.util.Locale

/**
 * clientId only feeds the media "provider" node and siteId only feeds "spt:site"; the other
 * dependencies are delegated to for shared pieces and navigation state.
 */
internal class PulsePageViewJsonCreator(
    private val clientId: String,
    private val siteId: String,
    private val sharedPulseJsonCreator: SharedPulseJsonCreator,
    private val pulsePageNavigationStore: PulsePageNavigationStore,
    private val pulseFullObjectIdCreator: PulseFullObjectIdCreator,
) : PulseJsonCreatorInterface {

    /**
     * Root values are written before "object", so any root "provider" from
     * delegateAdditionRootValues sits beside the object node rather than inside it.
     */
    fun createPageViewJson(pulsePageViewEvent: PulsePageViewEvent) =
        JsonObject().apply {
            set("@type", EventType.VIEW.typeName)
            set("intent", EventType.VIEW.typeName)

            // Which root keys appear depends on the event data's subtype; subtypes not matched
            // there add nothing here.
            delegateAdditionRootValues(pulsePageViewEvent.eventData)

            // The "experiments" key is written only when a non-null array comes back, so non-Iris
            // events never carry it.
            createEventExperimentsArray(pulsePageViewEvent.eventData)?.let {
                set("experiments", it)
            }

            set(
                "object",
                createEventObject(pulsePageViewEvent.eventData).apply {
                    // This runs after createEventObject, so Iris objects parsed from irisObject
                    // also receive the "spt:custom" node and navigation type.
                    delegateSptCustomValues(pulsePageViewEvent.eventData)

                    addNavigationType(pulsePageViewEvent, pulsePageNavigationStore)
                }
            )
        }

    private fun createEventExperimentsArray(
        eventData: PulsePageViewEventData
    ): JsonArray? {
        // Only Iris data can yield an array, and only when irisExperiments is non-null and
        // non-empty; an empty list falls through to null and the key is left out.
        when (eventData) {
            is PulseIrisPageEventData -> {
                eventData.irisExperiments?.let {
                    if (it.isEmpty().not())
                        return sharedPulseJsonCreator.parseListOfMapToJsonArray(it)
                }
            }
            else -> return null
        }

        return null
    }

    private fun createEventObject(
        eventData: PulsePageViewEventData
    ): JsonObject = when (eventData) {
        is PulseIrisPageEventData -> {
            // The Iris object is taken wholly from irisObject; no "@id", "@type" or "name" is
            // added for it here.
            sharedPulseJsonCreator.parseMapToJsonObject(eventData.irisObject)
        }
        else -> {
            // Every non-Iris object gets "@id", "@type" and "name"; subtypes without a branch
            // below, such as comments views, get only these three.
            JsonObject().apply {
                set("@id", pulseFullObjectIdCreator.createPulseFullObjectId(eventData))
                set("@type", eventData.type.nameType)
                set("name", eventData.name)
                when (eventData) {
                    is PulseArticleViewEventData -> {
                        addArticleEventObjectValues(eventData)
                    }
                    is PulseFeedPageEventData -> {
                        addFeedPageEventObjectValues(eventData)
                    }
                    is PulseVideoViewEventData -> {
                        addVideoEventObjectValues(eventData)
                    }
                    is PulseMegaPlayerViewEventData -> {
                        addMegaPlayerEventObjectValues(eventData)
                    }
                }
            }
        }
    }

    private fun JsonObject.delegateAdditionRootValues(eventData: PulsePageViewEventData) {
        // Article data always gets article root values. Iris data gets them only for SALESPOSTER
        // (paywall only, no "published") and ARTICLE (both). Video and mega-player data get the
        // media provider.
        when (eventData) {
            is PulseArticleViewEventData -> {
                addAdditionalArticleRootValues(
                    publishedDate = eventData.publishedDate,
                    paywall = eventData.paywall
                )
            }
            is PulseIrisPageEventData -> {
                when (eventData.type) {
                    EventObjectType.SALESPOSTER -> {
                        addAdditionalArticleRootValues(paywall = eventData.paywall)
                    }
                    EventObjectType.ARTICLE -> {
                        addAdditionalArticleRootValues(eventData.publishedDate, eventData.paywall)
                    }
                    else -> return
                }
            }
            is PulseVideoViewEventData, is PulseMegaPlayerViewEventData -> {
                addAdditionalMediaRootValues()
            }
        }
    }

    private fun JsonObject.addAdditionalMediaRootValues() {
        // Video and mega-player views put "provider" at the root, not inside "object". For
        // example, clientId "vg" gives productTag "vgtv" and "@id" "sdrn:oblera:client:vgtv".
        getJsonObjectOrCreate("provider") {
            // The "vg" client reports media under the "vgtv" product tag
            val productTag = if (clientId == "vg") "vgtv" else clientId
            set("productTag", productTag)
            set("@id", "sdrn:oblera:client:$productTag")
        }
    }

    /**
     * Both parameters default to null, so a caller can pass only the paywall.
     */
    private fun JsonObject.addAdditionalArticleRootValues(
        publishedDate: String? = null,
        paywall: EventHermesPaywall? = null,
    ) {
        if (publishedDate != null) {
            set("published", publishedDate)
        }
        // The product tag flag is true for any paywall other than OPEN. For example, METERED
        // passes true and OPEN passes false.
        if (paywall != null) {
            set(
                "provider",
                JsonObject()
                    .apply {
                        sharedPulseJsonCreator.addProductTag(this, paywall != EventHermesPaywall.OPEN)
                    }
            )
        }
    }

    private fun JsonObject.delegateSptCustomValues(eventData: PulsePageViewEventData) {
        // Dark-mode values are added for every subtype, and subtype-specific keys follow. For
        // video, "is_sponsored" is true exactly when a sponsor name exists, and only then is
        // "sponsor" written.
        getJsonObjectOrCreate("spt:custom") {
            sharedPulseJsonCreator.addSptCustomDarkModeValues(this)
            if (eventData is PulseArticleViewEventData) {
                addArticleSptCustomValues(eventData)
            } else if (eventData is PulseCommentsViewEventData) {
                set("all-comments-count", eventData.allCommentsCount)
            } else if (eventData is PulseVideoViewEventData) {
                set("is_sponsored", eventData.sponsorName != null)
                eventData.sponsorName?.let {
                    set("sponsor", it)
                }
            }
        }
    }

    private fun JsonObject.addArticleEventObjectValues(articleData: PulseArticleViewEventData) {
        // Builds the category from the section names. A null result is written as an empty string
        // rather than omitted.
        val category = getCategoryFromSection(
            articleData.sectionParentStatisticsName,
            articleData.statisticsName
        )
        set("category", category ?: "")
        set(
            "accessLevel",
            sharedPulseJsonCreator.getAccessLevel(articleData.paywall)
        )
        set(
            "accessLevelName",
            sharedPulseJsonCreator.getAccessLevelName(articleData.accessRestrictions, articleData.paywall)
        )
        set("contentId", articleData.articleId)
        set("tags", articleData.tags.map { it.title })
        // displayName and url are omitted when null, unlike category, which falls back to "".
        articleData.articleTitle?.let { set("displayName", it) }
        set("authors", articleData.authors)
        articleData.canonicalUrl?.let { set("url", it) }
        set("wordCount", articleData.wordsCount)

        // isPaywalled is compared with true, so a null result counts as not paywalled and
        // "salesPosterType" is omitted.
        if (articleData.isPaywalled == true)
            set(
                "salesPosterType",
                when (articleData.paywall) {
                    // LOGIN maps to "Login" and METERED to "Meter". CLOSED and every other value,
                    // OPEN included, map to "Paid".
                    EventHermesPaywall.LOGIN -> "Login"
                    EventHermesPaywall.METERED -> "Meter"
                    EventHermesPaywall.CLOSED -> "Paid"
                    else -> "Paid"
                }
            )
    }

    private fun JsonObject.addFeedPageEventObjectValues(eventData: PulseFeedPageEventData) {
        // Both feed-page keys are optional and written only when non-null.
        eventData.category?.let { set("category", it) }
        eventData.url?.let { set("url", it) }
    }

    /**
     * Unlike the feed variant, category and url are set even when they are null.
     */
    private fun JsonObject.addVideoEventObjectValues(eventData: PulseVideoViewEventData) = apply {
        set("category", eventData.category)
        set("url", eventData.url)
    }

    private fun JsonObject.addMegaPlayerEventObjectValues(eventData: PulseMegaPlayerViewEventData) = apply {
        set("url", eventData.url)
    }

    /**
     * With parent "news" and name "sport" the result is "news > sport". With a null parent it is
     * just the name. With a parent but a null name it is null, so the parent alone is never used.
     */
    private fun getCategoryFromSection(
        parentStatisticsName: String?,
        statisticsName: String?
    ): String? {
        return when (parentStatisticsName) {
            null -> statisticsName
            else -> statisticsName?.let { "$parentStatisticsName > $statisticsName" }
        }
    }

    private fun JsonObject.addArticleSptCustomValues(articleData: PulseArticleViewEventData) {
        set("spt:site", siteId)
        set("spt:articleId", articleData.articleId)
        set("spt:authors", articleData.authors)
        set("spt:device", "mobile")
        set("spt:wordCount", articleData.wordsCount)

        set(
            "spt:shareUrl",
            JsonObject().apply {
                // "spt:shareUrl" is always present; it is an empty object when permalink is null,
                // otherwise facebook and twitter both carry the permalink.
                articleData.permalink?.also {
                    set("facebook", it)
                    set("twitter", it)
                }
            }
        )

        // Lowercasing with Locale.ROOT keeps the group value independent of the device language,
        // for example Turkish dotted and dotless i.
        articleData.sectionTitle?.lowercase(Locale.ROOT)?.also {
            set("spt:group", it)
        }

        // This and the optional keys below are written only when their value is non-null.
        articleData.publishedDate?.also {
            set("spt:published", it)
        }

        articleData.updatedDate?.also {
            set("spt:updated", it)
        }

        articleData.imageUrl?.also {
            set("spt:imageUrl", it)
        }

        articleData.canonicalUrl?.also {
            set("spt:url", it)
        }

        articleData.permalink?.also {
            set("spt:permalink", it)
        }

        articleData.originalArticleId?.also {
            set("spt:originalArticleId", it)
        }

        articleData.originalNewsroom?.also {
            set("spt:originalNewsroom", it)
        }
    }
}
