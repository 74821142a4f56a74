/*
 * Defines the events the Pulse tracker receives, grouped into sealed families for page views, page
 * leaves, UI elements, reports, the login prompt, errors, account flows and media. Within the page
 * and UI families the subclasses add no data, so the class alone tells which kind an event is, and
 * a when over these sealed types must handle each subclass. Web pages come in as WebViewPulseEvent
 * holding ready JSON, while WebOnResumePulseEvent also implements NonTrackableEvent. The
 * companions of PushPulseEvent and PulseMediaEvent map tracking-model actions and ad event types
 * onto Pulse values.
 */
package com.oblera.publishing.hermes.pulse.model.events

import com.oblera.publishing.hermes.pulse.model.data.LaunchPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.LoadAppPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseIrisPageEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseIrisPageLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePageLeaveEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePageViewEventData
import com.oblera.publishing.hermes.pulse.model.data.PulsePerformanceEventData
import com.oblera.publishing.hermes.pulse.model.data.PulseUiElementEventData
import com.oblera.publishing.hermes.pulse.model.data.PushPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.RenderAsWebPulseEventData
import com.oblera.publishing.hermes.pulse.model.data.media.PulseAdMediaObject
import com.oblera.publishing.hermes.pulse.model.data.media.PulseMediaObject
import com.oblera.publishing.hermes.pulse.model.data.media.PulseMediaPlaySource
import com.oblera.publishing.hermes.tracking.model.CurrentTrackingData
import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState
import com.oblera.publishing.hermes.tracking.model.MediaEvent
import com.oblera.publishing.hermes.tracking.model.PageNavigation
import com.oblera.publishing.hermes.tracking.model.PushEvent

/**
 * An app event in the form the Pulse JSON is built from.
 */
interface PulseEvent

/**
 * Passes the stores and transformations but is not sent.
 */
interface NonTrackableEvent

/**
 * Page views also implement PageNavigation, exposing the screen id and refresh state given at
 * construction; the event data can be any PulsePageViewEventData.
 */
sealed class PulsePageViewEvent(
    val eventData: PulsePageViewEventData,
    override val screenId: String,
    override val refreshState: EventPageRefreshState?,
) : PulseEvent, PageNavigation {
    /**
     * Article and the other subclasses except IrisPage accept any page view data, so nothing ties,
     * say, a Video event to PulseVideoViewEventData.
     */
    class Article(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    /**
     * Only IrisPage narrows its data, to PulseIrisPageEventData, though eventData keeps the
     * interface type and needs a cast to reach the Iris fields.
     */
    class IrisPage(data: PulseIrisPageEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class FeedPage(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class Onboarding(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class Video(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class MegaPlayer(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class PodcastsPage(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class TvListingPage(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class LoginPrompt(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class Comments(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class SimpleScreen(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)

    class PrivacyCmp(data: PulsePageViewEventData, screenId: String, refreshState: EventPageRefreshState?) :
        PulsePageViewEvent(data, screenId, refreshState)
}

/**
 * Leaves carry no screen id or refresh state, unlike views.
 */
sealed class PulsePageLeaveEvent(val eventData: PulsePageLeaveEventData) : PulseEvent {
    /**
     * As with views, only IrisPage narrows its data type.
     */
    class IrisPage(data: PulseIrisPageLeaveEventData) : PulsePageLeaveEvent(data)

    class FeedPage(data: PulsePageLeaveEventData) : PulsePageLeaveEvent(data)

    class Article(data: PulsePageLeaveEventData) : PulsePageLeaveEvent(data)

    class Video(data: PulsePageLeaveEventData) : PulsePageLeaveEvent(data)

    class TvListing(data: PulsePageLeaveEventData) : PulsePageLeaveEvent(data)
}

/**
 * Every subclass takes any PulseUiElementEventData; the class picks the kind.
 */
sealed class PulseUiElementEvent(val eventData: PulseUiElementEventData) : PulseEvent {
    class PulseSimpleClickEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulsePodcastUiEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseFollowClickEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseLiveBlogClickEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseCommentsNavigateIconClickEvent(data: PulseUiElementEventData) :
        PulseUiElementEvent(data)

    class PulseWordExplainerClickEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseSponsorUrlLabelClickEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseSpotlightViewEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)

    class PulseStickyLoginViewEvent(data: PulseUiElementEventData) : PulseUiElementEvent(data)
}

data class LoadAppPulseEvent(val data: LoadAppPulseEventData) : PulseEvent

/**
 * channels holds each notification channel's id and whether it is on.
 */
data class NotificationSettingsPulseEvent(
    val channels: Map<String, Boolean>,
    val notificationsAllowed: Boolean,
    val globalChannelEnabled: Boolean,
) : PulseEvent

/**
 * action gives the Pulse intent, and data describes the notification.
 */
data class PushPulseEvent(val action: Action, val data: PushPulseEventData) : PulseEvent {
    /**
     * intent holds the capitalised value; for example, OPEN gives "Open".
     */
    enum class Action(val intent: String) {
        RECEIVE("Receive"),
        OPEN("Open"),
        DISMISS("Dismiss"),
    }

    companion object {
        /**
         * The when is an expression, so it must be exhaustive: a new PushEvent.Action value stops
         * compilation here until it is mapped.
         */
        fun mapPushAction(action: PushEvent.Action): Action = when (action) {
            PushEvent.Action.Receive -> Action.RECEIVE
            PushEvent.Action.Open -> Action.OPEN
            PushEvent.Action.Dismiss -> Action.DISMISS
        }
    }
}

sealed class ReportPulseEvent : PulseEvent {
    data class LaunchEvent(val data: LaunchPulseEventData) : ReportPulseEvent()

    data class RenderAsWebEvent(val data: RenderAsWebPulseEventData) : ReportPulseEvent()

    /**
     * One event carries every measurement in the list.
     */
    data class PerformanceEvent(val dataList: List<PulsePerformanceEventData>) : ReportPulseEvent()
}

sealed class LoginPromptPulseEvent : PulseEvent {
    /**
     * An object, so every leave event is the same instance and all of them compare equal.
     */
    object Leave : LoginPromptPulseEvent()
}

sealed class ErrorPulseEvent : PulseEvent {
    /**
     * errorCode pairs with errorCodeName, while the message and the cause may be null.
     */
    data class PlayerError(
        val errorCode: Int,
        val errorCodeName: String,
        val errorMessage: String?,
        val errorCause: String?,
    ) : ErrorPulseEvent()
}

/**
 * A Pulse event that a web page built, as JSON.
 */
data class WebViewPulseEvent(val json: String) : PulseEvent

/**
 * A web page came back to the screen; it is not sent, but it sets the page of later events.
 */
data class WebOnResumePulseEvent(val currentTrackingData: CurrentTrackingData) :
    PulseEvent, NonTrackableEvent

/**
 * Every subclass passes providerComponent and deployTag straight through; each subclass only fixes
 * name.
 */
sealed class ObleraAccountPulseEvent(val providerComponent: String?, val deployTag: String?) :
    PulseEvent {
    abstract val name: String

    /**
     * Each name is a string literal equal to its class's simple name, so renaming a class does not
     * change name.
     */
    class SimplifiedLoginPromptView(providerComponent: String?, deployTag: String?) :
        ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "SimplifiedLoginPromptView"
    }

    class SimplifiedLoginPromptClickOutside(providerComponent: String?, deployTag: String?) :
        ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "SimplifiedLoginPromptClickOutside"
    }

    class SimplifiedLoginPromptClickToLogin(providerComponent: String?, deployTag: String?) :
        ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "SimplifiedLoginPromptClickToLogin"
    }

    class SimplifiedLoginPromptClickToContinueWithoutLogin(
        providerComponent: String?,
        deployTag: String?,
    ) : ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "SimplifiedLoginPromptClickToContinueWithoutLogin"
    }

    class UserLoginSuccessful(providerComponent: String?, deployTag: String?) :
        ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "UserLoginSuccessful"
    }

    class UserLoginCanceled(providerComponent: String?, deployTag: String?) :
        ObleraAccountPulseEvent(providerComponent, deployTag) {
        override val name = "UserLoginCanceled"
    }
}

/**
 * Player events; times are in seconds except duration, the watched time in milliseconds.
 */
sealed class PulseMediaEvent(
    val mediaTimeInSeconds: Int,
    val isCasting: Boolean,
    val isFullScreen: Boolean,
    val eventType: PulseMediaEventType,
) : PulseEvent {

    /**
     * duration is a Long in milliseconds, while mediaTimeInSeconds is an Int in seconds;
     * isFirstEvent and mediaPlaySource come only with asset events, not with ad events.
     */
    class MediaAsset(
        mediaTimeInSeconds: Int,
        isCasting: Boolean,
        isFullScreen: Boolean,
        eventType: PulseMediaEventType,
        val duration: Long,
        val isFirstEvent: Boolean,
        val mediaAssetObject: PulseMediaObject,
        val mediaPlaySource: PulseMediaPlaySource?,
    ) : PulseMediaEvent(mediaTimeInSeconds, isCasting, isFullScreen, eventType)

    /**
     * Ad events carry the ad object and no duration, first-event flag or play source.
     */
    class MediaAdEvent(
        mediaTimeInSeconds: Int,
        isCasting: Boolean,
        isFullScreen: Boolean,
        eventType: PulseMediaEventType,
        val mediaAdObject: PulseAdMediaObject,
    ) : PulseMediaEvent(mediaTimeInSeconds, isCasting, isFullScreen, eventType)

    /**
     * intent is the Pulse "intent" of the event.
     */
    enum class PulseMediaEventType(val intent: String) {
        /**
         * Each intent equals the constant's name; for example, Watch gives "Watch".
         */
        Load("Load"),
        Play("Play"),
        Watch("Watch"),
        Pause("Pause"),
        Stop("Stop"),
    }

    companion object {
        /**
         * Only ad Play and Stop are sent; every other ad event is reported as Watch.
         */
        fun mapAdEventType(adEventType: MediaEvent.AdEventType): PulseMediaEventType =
            when (adEventType) {
                // Because of the else branch, a new AdEventType compiles without any change here
                // and is reported as Watch.
                MediaEvent.AdEventType.Play -> PulseMediaEventType.Play
                MediaEvent.AdEventType.Stop -> PulseMediaEventType.Stop
                else -> PulseMediaEventType.Watch
            }
    }
}
