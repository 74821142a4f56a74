/*
 * Converts tracking-side event data into Pulse page-view payloads. Article, video, mega player and
 * onboarding data are copied field for field into their Pulse counterparts. A raw JSON string and
 * an experiments JSON string are parsed leniently into an Iris page payload. A feed page view is
 * split into an object type, name, additional id, optional URL and title, each chosen by the
 * private helpers below with an exhaustive `when` over the page type.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.creators.fullObjectId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.MegaPlayerEventData
import com.oblera.publishing.hermes.tracking.model.PageEvent
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.AddFollowTopics
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Author
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Blend
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Collection
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.EditFollowTopics
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.FrontPage
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Search
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Section
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.SettingsFollowTopics
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Story
import com.oblera.publishing.hermes.tracking.model.PageEvent.PageType.Tag
import com.oblera.publishing.hermes.tracking.model.VideoEventData

/**
 * Fields are passed by position, so their order must match the PulseArticleViewEventData
 * constructor; swapping two same-typed fields on either side would still compile.
 */
internal fun ArticleEventData.mapToArticlePageViewEventData(): PulseArticleViewEventData {
    return PulseArticleViewEventData(
        articleId,
        articleCanonicalUrl,
        articlePermalink,
        articleImageUrl,
        articleTitle,
        articlePublishedDate,
        articleUpdatedDate,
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
    )
}

/**
 * The receiver is the Pulse object JSON. Malformed input becomes empty collections instead of an
 * exception, so a page event is still produced.
 */
internal fun String?.mapToIrisPageViewEventData(
    remoteExperiments: String?,
    articlePublishedDate: String?,
    paywall: EventHermesPaywall?
): PulseIrisPageEventData {
    // Anonymous TypeToken subclasses keep the full generic type, so Gson builds the map and
    // list-of-maps shapes, with JSON numbers read as Double under Gson defaults.
    val pulseObjectType = object : TypeToken<Map<String, Any>>() {}.type
    val experimentsType = object : TypeToken<List<Map<String, Any>>>() {}.type

    // Any parse exception is caught here and replaced by an empty map.
    val pulseObj =
        runCatching {
            Gson().fromJson<Map<String, Any>>(this, pulseObjectType)
        }.getOrDefault(emptyMap())

    // Input that is valid JSON but not an array of objects also fails here, for example a single
    // object, and yields an empty list.
    val experiments =
        runCatching {
            Gson().fromJson<List<Map<String, Any>>>(
                remoteExperiments,
                experimentsType
            )
        }
            .getOrDefault(emptyList())

    // The id is derived from the parsed map, so unreadable JSON passes an empty map to it.
    val fullId = pulseObj.fullObjectId()

    return PulseIrisPageEventData(fullId, pulseObj, experiments, articlePublishedDate, paywall)
}

internal fun PageEvent.View.mapToFeedPageViewEventData(
    publicationUrl: String
): PulseFeedPageEventData {
    val pageObjectType = mapToFeedPageObjectType(pageType)
    // Lowercasing runs after the type prefix is added, so the whole value, prefix included, ends
    // up lowercase.
    val pageName =
        mapToFeedPageName(
            pageType,
            pageId ?: listingName
        ).lowercase()

    val idAdditional =
        mapToFeedPageIdAdditional(
            pageType, pageId ?: listingName
        ).lowercase()

    // The safe call is needed because follow-topic pages have no URL. Lowercasing also covers the
    // publication URL prefix.
    val pageUrl =
        mapToFeedPageUrl(
            publicationUrl, pageType, listingName
        )
            ?.lowercase()
    // The title keeps its original casing, unlike the other fields.
    val pageTitle = createCategoryTree()
    return PulseFeedPageEventData(
        pageObjectType, pageName, idAdditional, pageUrl, pageTitle
    )
}

// Joins the non-empty categories with " > ", falling back to the listing name when there are none.
private fun PageEvent.View.createCategoryTree(): String {
    // The fallback applies only when categories is null. A list whose entries are all empty joins
    // to an empty string.
    return categories
        ?.filter { it.isNotEmpty() }
        ?.joinToString(" > ")
        ?: listingName
}

internal fun String.mapToOnboardingPageViewEventData(): PulseOnbaordingViewEventData {
    return PulseOnbaordingViewEventData(this)
}

internal fun VideoEventData.mapToVideoPageViewEventData(): PulseVideoViewEventData {
    return PulseVideoViewEventData(videoId, videoTechnicalUrl, category, title, sponsorName)
}

internal fun MegaPlayerEventData.mapToMegaPlayerPageViewEventData(): PulseMegaPlayerViewEventData {
    return PulseMegaPlayerViewEventData(url, name, contentId)
}

/**
 * This `when` has no else branch, so adding a PageType fails compilation here. AddFollowTopics
 * counts as a listing, while the other follow-topic pages are plain pages.
 */
private fun mapToFeedPageObjectType(pageType: PageEvent.PageType): EventObjectType {
    return when (pageType) {
        FrontPage -> EventObjectType.FRONTPAGE
        Search -> EventObjectType.LISTING
        Section -> EventObjectType.LISTING
        Author -> EventObjectType.LISTING
        EditFollowTopics -> EventObjectType.PAGE
        SettingsFollowTopics -> EventObjectType.PAGE
        Story -> EventObjectType.LISTING
        Tag -> EventObjectType.LISTING
        Collection -> EventObjectType.LISTING
        Blend -> EventObjectType.LISTING
        AddFollowTopics -> EventObjectType.LISTING
    }
}

/**
 * AddFollowTopics reuses the "search:" prefix.
 */
private fun mapToFeedPageName(pageType: PageEvent.PageType, name: String): String {
    return when (pageType) {
        FrontPage -> name
        Search -> "search:$name"
        Section -> "section:$name"
        Author -> "author:$name"
        EditFollowTopics -> name
        SettingsFollowTopics -> name
        Story -> "story:$name"
        Tag -> "tag:$name"
        Collection -> "collection:$name"
        Blend -> "blend:$name"
        AddFollowTopics -> "search:$name"
    }
}

/**
 * The fixed ids are lowercased by the caller, so "editFollowPage" is sent as "editfollowpage".
 */
private fun mapToFeedPageIdAdditional(pageType: PageEvent.PageType, additionalId: String): String {
    return when (pageType) {
        FrontPage -> "frontpage"
        Search -> "search:${PulseJsonCreator.toStandardizedPulseName(additionalId)}"
        Section -> PulseJsonCreator.toStandardizedPulseName(additionalId)
        Blend -> PulseJsonCreator.toStandardizedPulseName(additionalId)
        Author -> PulseJsonCreator.toStandardizedPulseName(additionalId)

        EditFollowTopics -> "editFollowPage"
        SettingsFollowTopics -> "settingsFollowPage"
        Story -> PulseJsonCreator.toStandardizedPulseName(additionalId)
        Tag -> PulseJsonCreator.toStandardizedPulseName(additionalId)
        Collection -> PulseJsonCreator.toStandardizedPulseName(additionalId)
        AddFollowTopics -> "popularTopics"
    }
}

/**
 * The standardized listing name is appended directly, with no separator added. AddFollowTopics
 * gets no URL even though it is typed as a listing.
 */
private fun mapToFeedPageUrl(
    publisherUrl: String,
    pageType: PageEvent.PageType,
    listingName: String
): String? {
    return when (pageType) {
        FrontPage -> publisherUrl

        Search,
        Section,
        Author,
        Story,
        Tag,
        Collection,
        Blend ->
            publisherUrl + PulseJsonCreator.toStandardizedPulseName(listingName)

        EditFollowTopics -> null
        SettingsFollowTopics -> null
        AddFollowTopics -> null
    }
}
