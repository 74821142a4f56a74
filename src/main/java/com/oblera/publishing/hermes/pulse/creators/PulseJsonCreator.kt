/*
 * Turns each Pulse event into the JSON object the tracker sends and keeps the event next to it.
 * create picks a branch by the event's class. Page views go to the page view creator, and remote
 * teaser and web view events are parsed from the JSON they carry. Every other handled event is
 * built here from helpers that shape an Engagement, a UI object and an sdrn id prefixed with
 * clientId. addSptCustomParameters and addPageViewId then change an object that is already built,
 * taking dark mode values from the shared creator and the current page view id from the session
 * store.
 */
package com.oblera.publishing.hermes.pulse.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblera.publishing.hermes.pulse.getJsonObjectOrCreate
import com.oblera.publishing.hermes.pulse.model.EventType
import com.oblera.publishing.hermes.pulse.model.data.PulseCommentsButtonClickEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseFollowClickEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseLiveBlogClickEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePodcastUiEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSimpleClickEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSponsorUrlLabelClickEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseSpotlightViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseStickyLoginViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseUiElementEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseWordExplainerClickEventData
import com.oblera.publishing.hermes.pulse.model.data.media.PulseAdMediaObject
import com.oblera.publishing.hermes.pulse.model.data.media.PulseMediaObject
import com.oblera.publishing.hermes.pulse.model.data.media.PulseTrackingAdSequence
import com.oblera.publishing.hermes.pulse.model.events.ErrorPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoadAppPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoginPromptPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.NotificationSettingsPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ObleraAccountPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseMediaEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageLeaveEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseUiElementEvent
import com.oblera.publishing.hermes.pulse.model.events.PushPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.RemotePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ReportPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebOnResumePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebViewPulseEvent
import com.oblera.publishing.hermes.pulse.set
import com.oblera.publishing.hermes.pulse.setNumber
import com.oblera.publishing.hermes.pulse.store.PulsePageSessionStore

/**
 * Builds the Pulse JSON of each Pulse event: page views through the page view creator, every
 * other event here. Events are "@type" View or Engagement with an "intent" and an "object";
 * remote teaser events and web events carry JSON that was built elsewhere.
 */
internal class PulseJsonCreator(
    private val clientId: String,
    private val pulsePageViewJsonCreator: PulsePageViewJsonCreator,
    private val sharedPulseJsonCreator: SharedPulseJsonCreator,
    private val pulsePageSessionStore: PulsePageSessionStore,
) {

    /**
     * The branch order doesn't matter, because each branch tests a different class.
     * LoginPromptPulseEvent has a branch only for its Leave subtype, and ErrorPulseEvent only for
     * PlayerError, so their other subtypes reach else and throw IllegalArgumentException. A
     * TeaserEngagementEvent without a payload gives an empty object. A payload that is malformed
     * or not a JSON object makes the Gson parse or asJsonObject call throw. The account object's
     * id is sdrn:<clientId>:account:<name>, and the name keeps its case.
     */
    fun create(event: PulseEvent): JsonObjectWithEvent = JsonObjectWithEvent(
        event,
        when (event) {
            is PulsePageViewEvent -> pulsePageViewJsonCreator.createPageViewJson(event)
            is PulsePageLeaveEvent -> createPageLeaveJson(event)
            is PulseUiElementEvent -> createUiElementJson(event.eventData)
            is PulseMediaEvent -> createMediaJson(event)
            is RemotePulseEvent.TeaserViewEvent -> JsonParser.parseString(event.trackingPayload).asJsonObject
            is RemotePulseEvent.TeaserEngagementEvent ->
                event.trackingPayload?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
            is WebViewPulseEvent -> JsonParser.parseString(event.json).asJsonObject
            is LoadAppPulseEvent -> createLoadAppJson(event)
            is NotificationSettingsPulseEvent -> createNotificationSettingsJson(event)
            is PushPulseEvent -> createPushJson(event)
            is ReportPulseEvent -> createReportJson(event)
            is LoginPromptPulseEvent.Leave -> engagement("Leave", uiObject("loginPrompt", "page", "loginPrompt"))
            is ErrorPulseEvent.PlayerError -> createPlayerErrorJson(event)
            is ObleraAccountPulseEvent -> engagement(
                "View",
                JsonObject().apply {
                    set("@id", createId("account", event.name))
                    set("@type", "Account")
                    set("name", event.name)
                    // providerComponent and deployTag are written only when present, so an account
                    // object may carry neither.
                    event.providerComponent?.let { set("providerComponent", it) }
                    event.deployTag?.let { set("deployTag", it) }
                },
            )
            is WebOnResumePulseEvent -> JsonObject()
            else -> throw IllegalArgumentException("No Pulse JSON for $event")
        },
    )

    /**
     * Adds the dark mode values to the object's "spt:custom".
     */
    fun addSptCustomParameters(jsonObject: JsonObject) {
        // The dark mode values go into spt:custom, nested under object. Which values are written
        // is decided by sharedPulseJsonCreator.
        jsonObject.getJsonObjectOrCreate("object") {
            getJsonObjectOrCreate("spt:custom") { sharedPulseJsonCreator.addSptCustomDarkModeValues(this) }
        }
    }

    /**
     * Takes the page view id the session store holds at the moment of the call, so events built
     * after the id changes carry the new one.
     */
    fun addPageViewId(jsonObject: JsonObject) {
        jsonObject["pageViewId"] = pulsePageSessionStore.pageViewID
    }

    private fun createPageLeaveJson(event: PulsePageLeaveEvent): JsonObject {
        val data = event.eventData
        return engagement(
            "Leave",
            JsonObject().apply {
                set("@id", data.getPulseFullObjectId(clientId))
                set("@type", data.type.nameType)
                set("name", data.name)
            },
        ).apply {
            // The engagement block goes on the event itself, beside object and not inside it, and
            // is left out when engagementObjectData is null.
            data.engagementObjectData?.let { set("engagement", sharedPulseJsonCreator.createEngagement(it)) }
        }
    }

    /**
     * The common fields are set first, and then the fields of the data's own subtype are added. A
     * subtype the when does not list adds nothing more.
     */
    private fun createUiElementJson(data: PulseUiElementEventData): JsonObject {
        val uiElement = JsonObject().apply {
            set("@id", data.id)
            set("@type", "UIElement")
            data.name?.let { set("name", it) }
            when (data) {
                is PulseSimpleClickEventData -> {
                    data.elementType?.let { set("elementType", it) }
                    // Entries of customData whose value is null are skipped. The rest are set on
                    // the element under their own keys.
                    data.customData?.forEach { (key, value) -> value?.let { set(key, it) } }
                }
                is PulsePodcastUiEventData -> {
                    set("elementType", data.elementType)
                    set("articleId", data.articleId)
                    set("moduleId", data.moduleId)
                }
                is PulseFollowClickEventData -> {
                    set("elementType", "Button")
                    set("followContext", data.pulseFollowEventData.context)
                    set("followId", data.pulseFollowEventData.id)
                }
                is PulseLiveBlogClickEventData -> set("elementType", data.elementType)
                is PulseCommentsButtonClickEventData -> set("numberOfComments", data.numberOfComments)
                is PulseWordExplainerClickEventData -> data.url?.let { set("url", it) }
                is PulseSponsorUrlLabelClickEventData -> {
                    data.elementObjectType?.let { set("url", it) }
                    data.sponsorName?.let { set("sponsor", it) }
                }
                is PulseSpotlightViewEventData -> set("elementType", data.elementType)
                is PulseStickyLoginViewEventData -> set("elementType", data.elementType)
            }
        }
        // An element event without an action is an impression of the element.
        return if (data.intent == null || data is PulsePodcastUiEventData && !data.isClickEvent) {
            // This branch runs when intent is null. It also runs for a podcast UI event that is
            // not a click, even when it has an intent, because && binds tighter than ||. The
            // element is then sent bare as a View, with no intent.
            JsonObject().apply {
                set("@type", EventType.VIEW.typeName)
                set("object", uiElement)
            }
        } else {
            // intent can't be null here, because a null intent always takes the View branch above,
            // so !! cannot throw.
            engagement(data.intent!!, uiElement)
        }
    }

    /**
     * The event's type supplies the intent. The asset or ad object goes under object, while the
     * playback state (mediaTime, casting, full screen) is set on the event itself.
     */
    private fun createMediaJson(event: PulseMediaEvent): JsonObject = engagement(
        event.eventType.intent,
        when (event) {
            is PulseMediaEvent.MediaAsset -> mediaAssetObject(event.mediaAssetObject).apply {
                set("isFirstEvent", event.isFirstEvent)
                // playSource holds the source's value and is written only when a source is known.
                event.mediaPlaySource?.let { set("playSource", it.value) }
            }
            is PulseMediaEvent.MediaAdEvent -> mediaAdObject(event.mediaAdObject)
        },
    ).apply {
        set("mediaTime", event.mediaTimeInSeconds)
        // Only asset events carry duration at the event level. An ad's duration is set inside its
        // own object instead.
        if (event is PulseMediaEvent.MediaAsset) set("duration", event.duration)
        set("isCasting", event.isCasting)
        set("isFullScreen", event.isFullScreen)
    }

    private fun mediaAssetObject(media: PulseMediaObject) = JsonObject().apply {
        set("@id", createId("mediaasset", media.id.toString()))
        set("@type", "MediaAsset")
        set("assetId", media.id)
        // From here on, each optional field is written only when it is non-null, so the object
        // carries only the properties this media has.
        media.assetTypeString?.let { set("assetType", it) }
        set("streamProvider", media.streamProvider)
        set("name", media.title)
        set("duration", media.totalDurationInSeconds)
        set("position", media.positionInSeconds)
        media.isAutoplay?.let { set("autoplay", it) }
        media.categoryTree?.let { set("category", it) }
        set("muted", media.isMuted)
        set("tags", media.tags)
        media.streamTypeString?.let { set("streamType", it) }
        media.accessLevel?.let { set("accessLevel", it) }
        media.accessLevelName?.let { set("accessLevelName", it) }
        media.previousAssetId?.let { set("previousAssetId", it) }
        media.originAssetId?.let { set("originAssetId", it) }
        media.trackingAdSequence?.let { set("adSequence", adSequence(it)) }
        media.seasonNumber?.let { set("seasonNumber", it) }
        media.episodeNumber?.let { set("episodeNumber", it) }
        media.volume?.let { set("volume", it) }
        media.aspectRatio?.let { set("aspectRatio", it) }
        media.chaptersCount?.let { set("chaptersCount", it) }
        media.chapterPosition?.let { set("chapterPosition", it) }
        media.playlistId?.let { set("playlistId", it) }
        // spt:custom is added only when there are custom properties, so an empty object is never
        // sent.
        if (media.mediaCustomProperties.isNotEmpty()) {
            set("spt:custom", sharedPulseJsonCreator.parseMapToJsonObject(media.mediaCustomProperties))
        }
    }

    private fun mediaAdObject(ad: PulseAdMediaObject) = JsonObject().apply {
        set("@id", createId("mediaad", ad.id))
        set("@type", "MediaAd")
        set("adType", ad.adType)
        set("name", ad.title)
        ad.category?.let { set("category", it) }
        set("assetId", ad.mediaId)
        set("streamProvider", ad.provider)
        set("duration", ad.duration)
        set("position", ad.position)
        ad.isAutoPlay?.let { set("autoplay", it) }
        set("muted", ad.isMuted)
        ad.trackingMediaAdSequence?.let { set("adSequence", adSequence(it)) }
        ad.seasonNumber?.let { set("seasonNumber", it) }
        ad.episodeNumber?.let { set("episodeNumber", it) }
        ad.volume?.let { set("volume", it) }
        ad.aspectRatio?.let { set("aspectRatio", it) }
        ad.errorCode?.let { set("errorCode", it) }
    }

    /**
     * Position and count of the ad sequence, nested under adSequence of either an asset or an ad
     * object.
     */
    private fun adSequence(sequence: PulseTrackingAdSequence) = JsonObject().apply {
        set("position", sequence.position)
        set("count", sequence.count)
    }

    private fun createLoadAppJson(event: LoadAppPulseEvent) = engagement(
        "Load",
        uiObject("loadApp", "Application", "app"),
    ).apply {
        // The launch data is written into spt:custom under the object.
        val data = event.data
        getJsonObjectOrCreate("object") {
            val app = this
            app.getJsonObjectOrCreate("spt:custom") {
                val custom = this
                custom.set("firstLaunch", data.firstLaunch)
                data.selectedFrontpage?.let { custom.set("selectedFrontpage", it) }
                custom.set("isTv", data.isTv)
                // The keys offlineItemsCount and offlineSizeMb differ from the field names. Both
                // are left out when the value is null.
                data.downloadedItemsCount?.let { custom.set("offlineItemsCount", it) }
                data.downloadSizeMegabytes?.let { custom.set("offlineSizeMb", it) }
                // followed and widgets are always written, even when their lists are empty; an
                // empty list gives an empty array.
                custom.set(
                    "followed",
                    jsonArrayOf(data.followed) { followed ->
                        set("context", followed.context)
                        set("namespace", followed.namespace)
                        set("type", followed.type)
                        set("count", followed.count)
                    },
                )
                custom.set(
                    "widgets",
                    jsonArrayOf(data.widgets) { widget ->
                        set("type", widget.type)
                        // A widget's width and height appear only when known, so an entry may
                        // carry just its type.
                        widget.width?.let { set("width", it) }
                        widget.height?.let { set("height", it) }
                    },
                )
            }
        }
    }

    private fun createNotificationSettingsJson(event: NotificationSettingsPulseEvent) = engagement(
        "View",
        uiObject("notificationSettings", "page", "notificationSettings"),
    ).apply {
        getJsonObjectOrCreate("object") {
            val settings = this
            settings.set("notificationsAllowed", event.notificationsAllowed)
            settings.set("globalChannelEnabled", event.globalChannelEnabled)
            // Only channels mapped to true are listed, as their keys in sorted order. For example,
            // sport true, news false and culture true gives ["culture", "sport"].
            settings.set("enabledChannels", event.channels.filterValues { it }.keys.sorted())
        }
    }

    /**
     * The push action supplies the intent. topics is a list of one element, the channel id.
     */
    private fun createPushJson(event: PushPulseEvent) = engagement(
        event.action.intent,
        JsonObject().apply {
            set("@id", createId("notificationcontent", event.data.id))
            set("@type", "NotificationContent")
            set("name", event.data.title)
            set("url", event.data.url)
            set("topics", listOf(event.data.channelId))
        },
    )

    /**
     * Each report is an Engagement on a uiObject, and the report's data is added straight onto
     * that object after it is built.
     */
    private fun createReportJson(event: ReportPulseEvent): JsonObject = when (event) {
        is ReportPulseEvent.LaunchEvent -> engagement("Launch", uiObject("launch", "Application", "app")).apply {
            // The object has the @id sdrn:<clientId>:application:launch. lastCrashDate and
            // lastCrashVersion are written only when there was a crash to report.
            getJsonObjectOrCreate("object") {
            val launch = this
                launch.set("crashedInLastSession", event.data.crashedInLastSession)
                launch.set("isNewlyUpdated", event.data.isNewlyUpdated)
                event.data.lastCrashDate?.let { launch.set("lastCrashDate", it) }
                event.data.lastCrashVersion?.let { launch.set("lastCrashVersion", it) }
            }
        }
        is ReportPulseEvent.RenderAsWebEvent -> engagement(
            "RenderAsWeb",
            uiObject("renderAsWeb", "Listing", event.data.collectionTitle ?: event.data.pageType),
        ).apply {
            // The object's name is the collection title, or the page type when there is no title.
            // Its @id is sdrn:<clientId>:listing:renderAsWeb, and collectionId is written only
            // when present.
            getJsonObjectOrCreate("object") {
            val page = this
                event.data.collectionId?.let { page.set("collectionId", it) }
                page.set("pageType", event.data.pageType)
                page.set("requires", event.data.allRequires)
                page.set("failedRequires", event.data.failedRequires)
            }
        }
        is ReportPulseEvent.PerformanceEvent -> engagement(
            "Performance",
            uiObject("performance", "Application", "app"),
        ).apply {
            // Gives one measurement object for each entry of dataList, in the list's order.
            getJsonObjectOrCreate("object") {
            val report = this
                report.set(
                    "measurements",
                    jsonArrayOf(event.dataList) { item ->
                        set("name", item.measurementName)
                        set("duration", item.duration)
                        // Each attribute is set as its own key, next to name and duration.
                        item.attributes.forEach { (key, value) -> set(key, value) }
                    },
                )
            }
        }
    }

    /**
     * A player error is an Error event with no intent, not an Engagement. Its id is
     * sdrn:<clientId>:error:player:<errorCode>, so code 1002 with clientId vg gives
     * sdrn:vg:error:player:1002.
     */
    private fun createPlayerErrorJson(event: ErrorPulseEvent.PlayerError) = JsonObject().apply {
        set("@type", "Error")
        set(
            "object",
            JsonObject().apply {
                set("@id", createId("error", "player", event.errorCode.toString()))
                set("@type", "Error")
                set("name", event.errorCodeName)
                set("errorCode", event.errorCode)
                event.errorMessage?.let { set("errorMessage", it) }
                event.errorCause?.let { set("errorCause", it) }
            },
        )
    }

    /** An array of one object an item, each filled by [fill]. */
    private fun <T> jsonArrayOf(items: Iterable<T>, fill: JsonObject.(T) -> Unit) = JsonArray().apply {
        // Each item gets a new object, so fill never sees another item's fields, and the array
        // keeps the iteration order.
        items.forEach { item -> add(JsonObject().apply { fill(item) }) }
    }

    private fun engagement(intent: String, eventObject: JsonObject) = JsonObject().apply {
        set("@type", EventType.ENGAGEMENT.typeName)
        set("intent", intent)
        set("object", eventObject)
    }

    private fun uiObject(id: String, type: String, name: String) = JsonObject().apply {
        set("@id", createId(type.lowercase(), id))
        set("@type", type)
        set("name", name)
    }

    /**
     * The parts are joined with ":" after the client id, and their case is left as it is. For
     * example, clientId vg with "mediaad" and "x1" gives sdrn:vg:mediaad:x1.
     */
    private fun createId(vararg parts: String) = "sdrn:$clientId:" + parts.joinToString(":")

    companion object {
        /**
         * The form of a name in Pulse ids and urls: trimmed, lower case, with each run of white
         * space as one "-"; "Kultur og Underholdning" becomes "kultur-og-underholdning".
         */
        fun toStandardizedPulseName(name: String): String =
            name.trim().lowercase().replace(Regex("\\s+"), "-")
    }
}
