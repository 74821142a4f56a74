/*
 * Converts tracking-model events into Pulse page-leave data objects, and converts Pulse article
 * data back into tracking-model article data. It also maps a feed page type to the name, id,
 * object type and URL used in Pulse events. Each converter copies fields straight into a
 * constructor and keeps no state. The converters need no particular call order. The page-type
 * mappers, apart from mapToName, use exhaustive `when` expressions with no `else`, so adding a
 * PageType value fails to compile until every one of them handles it.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.publishing.hermes.pulse.createId
import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.fullObjectId
import com.oblera.publishing.hermes.pulse.creators.name
import com.oblera.publishing.hermes.pulse.creators.type
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EngagementObjectData
import com.oblera.publishing.hermes.tracking.model.EventPulseTracking
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.TvEvent
import com.oblera.publishing.hermes.tracking.model.VideoEventData

/**
 * The receiver is a JSON object string. It is parsed into a map, and the Pulse object's id, type
 * and name are read from that map by the creator helpers. A null remoteExperiments gives null
 * experiments, because Gson returns null for null input. A string that fails to parse gives an
 * empty list.
 */
fun String?.mapToPulseIrisPageLeaveEventData(
    pulseObjectEngagementData: EngagementObjectData,
    remoteExperiments: String?,
    additionalData: PulseIrisPageLeaveAdditionalData?,
): PulseIrisPageLeaveEventData {
    // The anonymous TypeToken subclasses keep the generic arguments at runtime, so Gson builds
    // string-keyed maps. Gson's default handling of untyped values turns JSON numbers inside these
    // maps into Double.
    val mapType = object : TypeToken<Map<String, Any?>>() {}.type
    val listType = object : TypeToken<List<Map<String, Any?>>>() {}.type

    // Malformed or missing remote JSON falls back to empty values
    val pulseObject: Map<String, Any?> = runCatching { Gson().fromJson<Map<String, Any?>?>(this, mapType) }.getOrNull() ?: emptyMap()
    val experiments: List<Map<String, Any?>>? = runCatching { Gson().fromJson<List<Map<String, Any?>>?>(remoteExperiments, listType) }.getOrDefault(emptyList())

    // When the JSON was malformed or null, these three lookups run against an empty map.
    val objectId = pulseObject.fullObjectId()
    val objectType = pulseObject.type()
    val objectName = pulseObject.name()

    // Arguments are positional, so their order must match the constructor's parameter order
    // exactly.
    return PulseIrisPageLeaveEventData(
        objectType,
        objectName,
        objectId,
        pulseObject,
        experiments,
        additionalData,
        pulseObjectEngagementData,
    )
}

/**
 * Copies every article field in the order the constructor declares them and adds the engagement
 * data last. Because the arguments are positional, inserting or reordering a field in
 * PulseArticlePageLeaveEventData silently shifts every value after it, unless two neighbouring
 * types differ.
 */
internal fun ArticleEventData.toPulseArticleLeaveEventData(engagementObjectData: EngagementObjectData) =
    PulseArticlePageLeaveEventData(
        articleId,
        articleCanonicalUrl,
        articlePermalink,
        articleShareUrl,
        articleImageUrl,
        articleTitle,
        articleAuthorName,
        articlePublishedDate,
        articleUpdatedDate,
        articleDescription,
        articleSectionTitle,
        articleStatisticsName,
        articleSectionParentStatisticsName,
        articleTrackingTitle,
        articleOriginalArticleId,
        articleOriginalNewsroom,
        articleWordsCount,
        articleAuthors,
        articleTags,
        paywall,
        articleAccessRestrictions,
        hasPaywallComponent,
        engagementObjectData,
    )

/**
 * Unlike the article, feed and generic page-leave converters, the video converter attaches no
 * engagement data.
 */
fun VideoEventData.mapToVideoPageLeaveEventData() =
    PulseVideoLeaveEventData(
        videoId,
        videoTechnicalUrl,
        category,
        title,
        sponsorName,
    )

/**
 * The engagement data goes last, after the page fields, matching the positional constructor.
 */
fun PageEvent.toPulseFeedPageLeaveEventData(engagementObjectData: EngagementObjectData) =
    PulseFeedPageLeaveEventData(
        listingName,
        pageType,
        pageId,
        categories,
        url,
        engagementObjectData,
    )

/**
 * Copies only the page identity and the front-page flag from the TV listing leave event.
 */
internal fun TvEvent.Leave.Listing.toPulseTvListingLeaveEventData() =
    PulseTvListingLeaveEventData(
        pageId,
        pageName,
        pageType,
        isFrontpage,
    )

/**
 * hasPaywallComponent and the story id are always null on this path.
 */
internal fun PulseArticlePageLeaveEventData.toArticleEventData(eventPulseTracking: EventPulseTracking?) =
    ArticleEventData(
        articleId = articleId,
        articleCanonicalUrl = articleCanonicalUrl,
        articlePermalink = articlePermalink,
        articleShareUrl = articleShareUrl,
        articleImageUrl = articleImageUrl,
        articleTitle = articleTitle,
        articleAuthorName = articleAuthorName,
        articlePublishedDate = articlePublishedDate,
        articleUpdatedDate = articleUpdatedDate,
        articleDescription = articleDescription,
        articleSectionTitle = articleSectionTitle,
        articleStatisticsName = articleStatisticsName,
        articleSectionParentStatisticsName = articleSectionParentStatisticsName,
        articleTrackingTitle = articleTrackingTitle,
        articleOriginalArticleId = articleOriginalArticleId,
        articleOriginalNewsroom = articleOriginalNewsroom,
        articleWordsCount = articleWordsCount,
        articleAuthors = articleAuthors,
        articleTags = articleTags,
        paywall = paywall,
        articleAccessRestrictions = articleAccessRestrictions,
        hasPaywallComponent = null,
        pulseTracking = eventPulseTracking,
        storyId = null,
    )

/**
 * Builds a prefixed display name. For example, Section with "sport" gives "section:sport".
 * AddFollowTopics shares the "search:" prefix with Search.
 */
fun PageEvent.PageType.mapToName(name: String) = when (this) {
    PageEvent.PageType.Search, PageEvent.PageType.AddFollowTopics -> "search:$name"
    PageEvent.PageType.Blend -> "blend:$name"
    PageEvent.PageType.Collection -> "collection:$name"
    PageEvent.PageType.Section -> "section:$name"
    PageEvent.PageType.Story -> "story:$name"
    PageEvent.PageType.Author -> "author:$name"
    PageEvent.PageType.Tag -> "tag:$name"
    // FrontPage, EditFollowTopics and SettingsFollowTopics keep the name without a prefix
    else -> name
}

/**
 * Builds the page id from the client id and fixed or standardized parts. additionalId is used only
 * for Search and for the listing-style types, and it is passed through toStandardizedPulseName
 * first. FrontPage, AddFollowTopics and the two follow-topic settings pages ignore it.
 */
fun PageEvent.PageType.mapToId(clientId: String, additionalId: String) = when (this) {
    PageEvent.PageType.FrontPage -> createId(
        clientId,
        "frontpage",
        "frontpage"
    )
    PageEvent.PageType.Search -> createId(
        clientId,
        value.lowercase(),
        "search",
        PulseJsonCreator.toStandardizedPulseName(additionalId)
    )
    // Uses Search's enum value rather than its own, so this page is identified under the search
    // namespace.
    PageEvent.PageType.AddFollowTopics -> createId(
        clientId,
        PageEvent.PageType.Search.value.lowercase(),
        "popularTopics"
    )
    PageEvent.PageType.EditFollowTopics -> createId(
        clientId,
        PageEvent.PageType.EditFollowTopics.value.lowercase(),
        "editFollowPage"
    )
    PageEvent.PageType.SettingsFollowTopics -> createId(
        clientId,
        PageEvent.PageType.SettingsFollowTopics.value.lowercase(),
        "settingsFollowPage"
    )
    // All listing-style types share one shape: client id, the type's lowercased value, and the
    // standardized name.
    PageEvent.PageType.Blend,
    PageEvent.PageType.Collection,
    PageEvent.PageType.Section,
    PageEvent.PageType.Story,
    PageEvent.PageType.Author,
    PageEvent.PageType.Tag -> createId(
        clientId,
        value.lowercase(),
        PulseJsonCreator.toStandardizedPulseName(additionalId)
    )
}

/**
 * Front page maps to FRONTPAGE, the follow-topic editing and settings pages map to PAGE, and every
 * browsable listing maps to LISTING.
 */
fun PageEvent.PageType.mapToEventObjectType() = when (this) {
    PageEvent.PageType.FrontPage -> EventObjectType.FRONTPAGE
    PageEvent.PageType.Search,
    PageEvent.PageType.AddFollowTopics,
    PageEvent.PageType.Section,
    PageEvent.PageType.Blend,
    PageEvent.PageType.Story,
    PageEvent.PageType.Author,
    PageEvent.PageType.Collection,
    PageEvent.PageType.Tag -> EventObjectType.LISTING
    PageEvent.PageType.EditFollowTopics,
    PageEvent.PageType.SettingsFollowTopics -> EventObjectType.PAGE
}

/**
 * Returns null for the three follow-topic pages, so callers must handle a missing URL. For the
 * other types, the standardized listing name is appended directly to publisherUrl with no
 * separator added, so any slash must already end publisherUrl.
 */
fun PageEvent.PageType.mapToFeedPageUrl(publisherUrl: String, listingName: String): String? {
    return when(this) {
        PageEvent.PageType.AddFollowTopics -> null
        // The front page URL is publisherUrl itself, and listingName is ignored.
        PageEvent.PageType.FrontPage -> publisherUrl
        PageEvent.PageType.EditFollowTopics -> null
        PageEvent.PageType.Search -> "$publisherUrl${PulseJsonCreator.toStandardizedPulseName(listingName)}"
        PageEvent.PageType.SettingsFollowTopics -> null
        PageEvent.PageType.Blend,
        PageEvent.PageType.Collection,
        PageEvent.PageType.Section,
        PageEvent.PageType.Story,
        PageEvent.PageType.Author,
        PageEvent.PageType.Tag -> "$publisherUrl${PulseJsonCreator.toStandardizedPulseName(listingName)}"
    }
}
