/*
 * Describes the objects of Pulse page view, page leave and UI element events. View and leave data
 * share a contract: an EventObjectType, a name and a full object id computed from a namespace id.
 * Most classes build that id with constructPulseFullObjectId from the namespace, their type and a
 * suffix of their own. The Iris classes instead return the id the server sent and ignore the
 * namespace. UI element data carry an id, an optional intent and a name, plus fields for their
 * kind, and the extension functions at the end turn tracking models into follow data.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.creators.constructPulseFullObjectId
import com.oblera.publishing.hermes.pulse.creators.name
import com.oblera.publishing.hermes.pulse.creators.type
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.EngagementObjectData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.FollowIntent
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.LiveBlogArticleEventData
import com.oblera.publishing.hermes.tracking.model.PageEvent

/**
 * The object of a page view: its Pulse type, name and url, and its full id in a newsroom.
 */
interface PulsePageViewEventData {
    val type: EventObjectType
    val name: String
    val url: String?

    fun getPulseFullObjectId(newsroomId: String): String
}

/**
 * The object of a page leave, with the engagement on the page when there is one.
 */
interface PulsePageLeaveEventData {
    val type: EventObjectType
    val name: String
    /**
     * Null where the leave carries no engagement, as for video leaves.
     */
    val engagementObjectData: EngagementObjectData?

    fun getPulseFullObjectId(clientId: String): String
}

/**
 * A page whose Pulse object and experiments Iris sent.
 */
data class PulseIrisPageEventData(
    val fullId: String?,
    val irisObject: Map<String, Any>,
    val irisExperiments: List<Map<String, Any>>?,
    val publishedDate: String?,
    val paywall: EventHermesPaywall?,
) : PulsePageViewEventData {
    /**
     * type and name are worked out once, at construction, from irisObject by the type() and name()
     * helpers of the creators package.
     */
    override val type = irisObject.type()
    override val name = irisObject.name()
    /**
     * A url that is missing or is not a String gives null instead of a cast failure.
     */
    override val url = irisObject["url"] as? String

    /**
     * The newsroom id is ignored: the id is the one the server sent, and a null fullId gives an
     * empty string.
     */
    override fun getPulseFullObjectId(newsroomId: String) = fullId.orEmpty()
}

data class PulseFeedPageEventData(
    override val type: EventObjectType,
    override val name: String,
    val idAdditional: String,
    override val url: String?,
    val category: String?,
) : PulsePageViewEventData {
    /**
     * idAdditional is the only part that differs between feed pages of the same type.
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, idAdditional)
}

data class PulseVideoViewEventData(
    val videoId: Long,
    override val url: String,
    val category: String,
    override val name: String,
    val sponsorName: String?,
) : PulsePageViewEventData {
    override val type = EventObjectType.PAGE

    /**
     * Example: videoId 42 gives the suffix "videoOverlay_42"; the video leave builds the same
     * suffix, so a view and its leave share an id.
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, "videoOverlay_$videoId")
}

data class PulseMegaPlayerViewEventData(
    override val url: String,
    override val name: String,
    val contentId: String,
) : PulsePageViewEventData {
    override val type = EventObjectType.PAGE

    /**
     * The suffix is "megaPlayer_" followed by contentId.
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, "megaPlayer_$contentId")
}

/**
 * A page with a fixed id, such as the podcasts page or a podcast episode page.
 */
data class PodcastsPageEventData(
    val eventObjectType: EventObjectType,
    val eventObjectId: String,
) : PulsePageViewEventData {
    override val type = eventObjectType
    /**
     * The name keeps the raw id, including any colons.
     */
    override val name = eventObjectId
    override val url: String? = null

    /**
     * Colons are replaced only in the full id: "a:b" becomes "a_b" here, while name stays "a:b".
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, eventObjectId.replace(":", "_"))
}

/** A page view whose object id is its name in the newsroom, with no url. */
abstract class PulseNamedPageViewEventData : PulsePageViewEventData {
    /**
     * Every named page is a PAGE without a url; subclasses only supply name.
     */
    override val type = EventObjectType.PAGE
    override val url: String? = null

    /**
     * The id suffix is the name itself, so renaming a screen changes its Pulse id.
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, name)
}

data class PulseOnbaordingViewEventData(val screenName: String) : PulseNamedPageViewEventData() {
    /**
     * Example: screenName "welcome" gives the name and id suffix "onboarding_welcome".
     */
    override val name = "onboarding_$screenName"
}

data class PulseSimpleScreenEventData(override val name: String) : PulseNamedPageViewEventData()

/**
 * The count does not enter the name or the id, which are "comments" for every value.
 */
data class PulseCommentsViewEventData(val allCommentsCount: Int) : PulseNamedPageViewEventData() {
    override val name = "comments"
}

/**
 * An object, since the prompt has no data of its own.
 */
object PulseLoginPromptViewEventData : PulseNamedPageViewEventData() {
    override val name = "loginPrompt"
}

object PulsePrivacyCmpViewEventData : PulseNamedPageViewEventData() {
    override val name = "privacyCmp"
}

/**
 * Paywall and publication date of an article that a remote leave object stands for.
 */
data class PulseIrisPageLeaveAdditionalData(
    val paywall: EventHermesPaywall,
    val publicationDate: String?,
)

data class PulseIrisPageLeaveEventData(
    override val type: EventObjectType,
    override val name: String,
    val objectId: String?,
    val irisObject: Map<String, Any?>,
    val irisExperiments: List<Map<String, Any?>>?,
    val additionalData: PulseIrisPageLeaveAdditionalData?,
    override val engagementObjectData: EngagementObjectData,
) : PulsePageLeaveEventData {
    /**
     * As in the Iris view data, the client id is ignored and a null objectId gives an empty
     * string.
     */
    override fun getPulseFullObjectId(clientId: String) = objectId.orEmpty()
}

data class PulseFeedPageLeaveEventData(
    val listingName: String,
    val pageType: PageEvent.PageType,
    val pageId: String?,
    val categories: List<String>?,
    val url: String?,
    override val engagementObjectData: EngagementObjectData,
) : PulsePageLeaveEventData {
    /**
     * The type, name and id are all derived from pageType through its mapTo helpers.
     */
    override val type = pageType.mapToEventObjectType()
    /**
     * pageId wins over listingName when present, and the name is lowercased; the id below uses the
     * same fallback but applies no lowercase here.
     */
    override val name = pageType.mapToName(pageId ?: listingName).lowercase()

    override fun getPulseFullObjectId(clientId: String) =
        pageType.mapToId(clientId, pageId ?: listingName)
}

data class PulseVideoLeaveEventData(
    val videoId: Long,
    val url: String,
    val category: String,
    override val name: String,
    val sponsorName: String?,
) : PulsePageLeaveEventData {
    override val type = EventObjectType.PAGE
    /**
     * Video leaves never carry engagement data.
     */
    override val engagementObjectData: EngagementObjectData? = null

    /**
     * Uses the same suffix as PulseVideoViewEventData, built under the client id.
     */
    override fun getPulseFullObjectId(clientId: String) =
        constructPulseFullObjectId(clientId, type, "videoOverlay_$videoId")
}

/**
 * The element of a UI event: its id, the action ("intent") when there is one, and its name.
 */
interface PulseUiElementEventData {
    val id: String
    /**
     * Null where the element has no action.
     */
    val intent: String?
    val name: String?
}

data class PulseSimpleClickEventData(
    override val id: String,
    override val intent: String?,
    override val name: String?,
    val elementType: String?,
    val customData: Map<String, Any?>?,
) : PulseUiElementEventData

/**
 * isClickEvent tells a click apart from another UI event within this one class.
 */
data class PulsePodcastUiEventData(
    override val id: String,
    override val intent: String?,
    override val name: String?,
    val elementType: String,
    val isClickEvent: Boolean,
    val articleId: String,
    val moduleId: String,
    val title: String,
) : PulseUiElementEventData

/**
 * A followed item: its type, provider and id, and the follow context it belongs to.
 */
data class PulseFollowEventData(
    val context: String,
    val type: String?,
    val provider: String?,
    val id: String,
)

/**
 * Unlike most elements, follow clicks always have a non-null intent, and they carry the follow
 * target and the FollowIntent.
 */
data class PulseFollowClickEventData(
    override val id: String,
    override val intent: String,
    val pulseFollowEventData: PulseFollowEventData,
    val action: FollowIntent,
    override val name: String,
) : PulseUiElementEventData

data class PulseLiveBlogClickEventData(
    override val id: String,
    override val intent: String?,
    override val name: String,
    val elementType: String,
    val pulseFollowEventData: PulseFollowEventData,
) : PulseUiElementEventData

data class PulseCommentsButtonClickEventData(
    override val id: String,
    override val intent: String,
    override val name: String,
    val numberOfComments: Int,
) : PulseUiElementEventData

data class PulseWordExplainerClickEventData(
    override val id: String,
    override val intent: String?,
    override val name: String,
    val url: String?,
) : PulseUiElementEventData

data class PulseSponsorUrlLabelClickEventData(
    override val id: String,
    override val intent: String?,
    override val name: String,
    val elementObjectType: String?,
    val sponsorName: String?,
) : PulseUiElementEventData

data class PulseSpotlightViewEventData(
    override val id: String,
    override val intent: String?,
    override val name: String,
    val elementType: String,
) : PulseUiElementEventData

data class PulseStickyLoginViewEventData(
    override val id: String,
    override val intent: String?,
    override val name: String,
    val elementType: String,
) : PulseUiElementEventData

/**
 * Copies context, type, provider and id field for field; nothing is renamed or defaulted.
 */
fun FollowTrackingInfo.toFollowPulseEventData() = PulseFollowEventData(context, type, provider, id)

/**
 * A live blog is followed as its article.
 */
fun LiveBlogArticleEventData.toPulseEventData() =
    PulseFollowEventData(EventObjectType.ARTICLE.nameType.lowercase(), null, null, articleId)
