/*
 * Turns tracking-layer UI events (podcast elements, follow buttons, live blog buttons, comment
 * buttons, word explanations and sponsor labels) into Pulse UI element event data. Most converters
 * build an id by passing an ordered list of parts to createId, starting with the client or
 * newsroom id. They then fill the matching Pulse data class with a name and intent chosen by the
 * event's subtype or intent. Each converter uses only its receiver and the ids and URLs the caller
 * passes in. The `when` expressions over subtypes and enum values must be exhaustive, so a new
 * subtype or intent will not compile until it is mapped here.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.createId
import com.oblera.publishing.hermes.pulse.creators.createFollowTrackingIdentityId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.pulse.model.events.PulseUiElementEvent
import com.oblera.publishing.hermes.tracking.model.CommentsEvent
import com.oblera.publishing.hermes.tracking.model.FollowButtonClickEvent
import com.oblera.publishing.hermes.tracking.model.FollowIntent
import com.oblera.publishing.hermes.tracking.model.LiveBlogArticleEventData
import com.oblera.publishing.hermes.tracking.model.LiveBlogEvent
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.tracking.model.SponsorUrlLabelClickEvent
import com.oblera.publishing.hermes.tracking.model.WordExplanationClickEvent

/**
 * Wraps the given fields unchanged in a simple click event. eventObjectType and keyValues default
 * to null, so callers that have only an id, action and title can leave them out.
 */
internal fun createPulseSimpleClickEvent(
    eventObjectId: String,
    actionType: String?,
    title: String?,
    eventObjectType: String? = null,
    keyValues: Map<String, Any?>? = null
) = PulseUiElementEvent.PulseSimpleClickEvent(
    PulseSimpleClickEventData(
        eventObjectId,
        actionType,
        title,
        eventObjectType,
        keyValues
    )
)

internal fun PodcastEvent.UiElement.toPulseUiElementEventData(newsroomId: String): PulsePodcastUiEventData {
    // The id parts are newsroom, "article", article id, "element" and module id. Because the
    // click/view subtype plays no part, a module's click and view events share one id.
    val id = createId(
        newsroomId,
        "article",
        articleId,
        "element",
        moduleId
    )

    // Podcast element events never carry an intent. the title fills both the name and the last
    // argument.
    return PulsePodcastUiEventData(
        id,
        null,
        title,
        elementType,
        isClickEvent,
        articleId,
        moduleId,
        title
    )
}

/**
 * This flag and elementType below both switch on the UiElement subtype, so adding a subtype means
 * extending both.
 */
private val PodcastEvent.UiElement.isClickEvent: Boolean
    get() = when (this) {
        is PodcastEvent.UiElement.ArticleClick -> true
        is PodcastEvent.UiElement.ArticleView -> false
    }

/**
 * Clicks are reported as a "Button" element and views as "podcast".
 */
private val PodcastEvent.UiElement.elementType: String
    get() = when (this) {
        is PodcastEvent.UiElement.ArticleClick -> "Button"
        is PodcastEvent.UiElement.ArticleView -> "podcast"
    }

internal fun FollowButtonClickEvent.toPulseUiElementEventData(clientId: String): PulseFollowClickEventData {
    // Converted once and reused for both the id and the name below.
    val followPulseEventData = followTrackingInfo.toFollowPulseEventData()
    // Follow and unfollow ids end with the followed identity's id, so each followed entity gets
    // its own element id. Login and close have no target, so their ids stop at the lowercased
    // intent.
    val id = when (intent) {
        FollowIntent.FOLLOW,
        FollowIntent.UNFOLLOW -> createId(
            clientId,
            followPulseEventData.context,
            "element",
            intent.value.lowercase(),
            followPulseEventData.createFollowTrackingIdentityId()
        )

        FollowIntent.LOGIN,
        FollowIntent.CLOSE -> createId(
            clientId,
            followPulseEventData.context,
            "element",
            intent.value.lowercase()
        )
    }

    // For follow and unfollow, the name is the context and id joined by a colon: a context "tag"
    // with id "42" gives "tag:42". Login and close use the lowercased intent.
    val name = when (intent) {
        FollowIntent.FOLLOW,
        FollowIntent.UNFOLLOW -> "${followPulseEventData.context}:${followPulseEventData.id}"

        FollowIntent.LOGIN,
        FollowIntent.CLOSE -> intent.value.lowercase()
    }

    // intent keeps the value's original casing, while the id and name use it lowercased. action
    // passes the enum itself.
    return PulseFollowClickEventData(
        id = id,
        intent = intent.value,
        pulseFollowEventData = followPulseEventData,
        action = intent,
        name = name
    )
}

/**
 * Each engagement subtype contributes only a fixed element name. Every other field comes from the
 * shared live blog article data.
 */
internal fun LiveBlogEvent.UiEngagement.toPulseUiElementEventData(clientId: String): PulseLiveBlogClickEventData {
    return when (this) {
        is LiveBlogEvent.UiEngagement.LoadMoreButtonClick -> {
            createLiveBlogClickEventData(
                clientId = clientId,
                name = "liveblog-button-load-more-entries",
                liveBlogArticleEventData = liveBlogArticleEventData
            )
        }

        is LiveBlogEvent.UiEngagement.SendMessageButtonClick -> {
            createLiveBlogClickEventData(
                clientId = clientId,
                name = "liveblog-button-send-message",
                liveBlogArticleEventData = liveBlogArticleEventData
            )
        }

        is LiveBlogEvent.UiEngagement.OpenMessageButtonClick -> {
            createLiveBlogClickEventData(
                clientId = clientId,
                name = "liveblog-button-open-message",
                liveBlogArticleEventData = liveBlogArticleEventData
            )
        }
    }
}

private fun createLiveBlogClickEventData(
    clientId: String,
    name: String,
    liveBlogArticleEventData: LiveBlogArticleEventData
): PulseLiveBlogClickEventData {
    // The lowercased ARTICLE name type and the article id come before the element name, so ids are
    // distinct per article and per button.
    val id = createId(
        clientId,
        EventObjectType.ARTICLE.nameType.lowercase(),
        liveBlogArticleEventData.articleId,
        "element",
        name
    )
    // The name adds "liveblog:" in front of the element name, as in
    // "liveblog:liveblog-button-send-message", while elementType keeps the bare name.
    return PulseLiveBlogClickEventData(
        id = id,
        intent = null,
        name = "liveblog:$name",
        elementType = name,
        pulseFollowEventData = liveBlogArticleEventData.toPulseEventData(),
    )
}

internal fun CommentsEvent.UiEngagement.toPulseUiElementEventData(clientId: String): PulseCommentsButtonClickEventData {
    // Local helper that captures clientId and allCommentsCount. Its id has no article id, so a
    // given button has the same id in every article.
    fun createPulseCommentsButtonClickEventData(name: String): PulseCommentsButtonClickEventData =
        PulseCommentsButtonClickEventData(
            id = createId(
                clientId,
                "article",
                "element",
                name
            ),
            intent = "View",
            name = name,
            numberOfComments = allCommentsCount
        )

    // Only the element name differs between the article button and the toolbar icon.
    return when (this) {
        is CommentsEvent.UiEngagement.ArticleNavigateButtonClick -> createPulseCommentsButtonClickEventData("article-button-navigate-to-comments")
        is CommentsEvent.UiEngagement.ToolbarNavigateIconClick -> createPulseCommentsButtonClickEventData("toolbar-button-navigate-to-comments")
    }
}

internal fun WordExplanationClickEvent.toPulseUiElementEventData(
    clientId: String,
    articleId: String,
    url: String?
): PulseWordExplainerClickEventData {
    // The id ends with the fixed "WordExplainer" rather than the word. Every explained word in an
    // article therefore shares one id, and only the name carries the word itself.
    return PulseWordExplainerClickEventData(
        id = createId(clientId, "article", articleId, "element", "WordExplainer"),
        intent = null,
        name = word,
        url = url
    )
}

internal fun SponsorUrlLabelClickEvent.toPulseUiElementEventData(
    clientId: String,
    url: String?
): PulseSponsorUrlLabelClickEventData {
    // Used as the page segment of the id; videoId appears again as the final segment.
    val uiElementId = "videoOverlay_$videoId"
    // A null title becomes an empty name, and the url is passed as elementObjectType.
    return PulseSponsorUrlLabelClickEventData(
        id = createId(clientId, "page", uiElementId, "element", videoId),
        intent = null,
        name = title.orEmpty(),
        elementObjectType = url,
        sponsorName = sponsorName
    )
}
