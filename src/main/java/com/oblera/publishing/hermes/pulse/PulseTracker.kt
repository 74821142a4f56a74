/*
 * Routes each tracking event to a JSON builder and sends the result through hermesPulseTracker.
 * track matches the event's runtime type and calls the matching builder, on
 * paywallPulseJsonCreator for the two paywall events and on pulseJsonCreator for the rest, then
 * passes the JSON on. Types it does not match are only logged at debug level. Most events are
 * built and sent on the thread that called track. Teaser flexbox impressions are instead built and
 * sent on the io dispatcher inside the application scope, with exceptions caught and logged.
 */
package com.oblera.publishing.hermes.pulse

import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.hermes.core.events.ContentBoardEvent
import com.oblera.publishing.hermes.core.events.MenuItemClick
import com.oblera.publishing.hermes.core.events.NotificationChannelsEvent
import com.oblera.publishing.hermes.core.events.OnboardingEvent
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.events.PaywallEvent
import com.oblera.publishing.hermes.core.events.PaywallLoginButtonEvent
import com.oblera.publishing.hermes.core.events.PodcastEpisodeEvent
import com.oblera.publishing.hermes.core.events.PsiEvent
import com.oblera.publishing.hermes.core.events.PushEvent
import com.oblera.publishing.hermes.core.events.Startup
import com.oblera.publishing.hermes.core.events.TeaserViewFlexboxEvent
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PulseTracker(
    private val hermesPulseTracker: HermesPulseTracker,
    private val paywallPulseJsonCreator: PaywallPulseJsonCreator<PaywallHtmlData>,
    private val pulseJsonCreator: PulseJsonCreator,
    private val dispatcherProvider: DispatcherProvider,
    private val applicationCoroutineScope: CoroutineScope,
) : Tracker {

    companion object {
        /**
         * Log tag taken from the class's simple name and used by every log call in this class.
         */
        private val TAG = PulseTracker::class.java.simpleName
    }

    /**
     * when picks the first is-check that matches, so an event whose type fits two branches goes
     * only to the earlier one.
     */
    override fun track(event: Event) {
        when (event) {
            is PageEvent.View -> trackPageViewEvent(event)
            is Startup -> trackApplicationLaunch()
            is PushEvent -> trackPush(event)
            is PsiEvent -> trackPsiEvent(event)
            is OnboardingEvent.PageView -> trackOnboardingPageEvent(event)
            is TeaserViewFlexboxEvent -> trackTeaserFlexboxView(event)
            is ArticleEvent.View -> trackArticlePageView(event)
            is MenuItemClick -> trackMenuItemClick(event)
            is NotificationChannelsEvent -> trackNotificationChannelsEvent(event)
            is ContentBoardEvent -> trackContentBoardEvent(event)
            is PaywallEvent -> trackPaywallEvent(event)
            is PaywallLoginButtonEvent -> trackPaywallLoginEvent(event)
            is PodcastEpisodeEvent -> trackPodcastEvent(event)
            else -> Logger.d(TAG, "ignoring event: $event")
        }
    }

    /**
     * Synchronous path: building and sending run on the caller's thread, and an exception from
     * either propagates to the caller of track.
     */
    private fun trackOnboardingPageEvent(event: OnboardingEvent.PageView) {
        val json = pulseJsonCreator.createOnboardingPageView(event)
        hermesPulseTracker.track(json)
    }

    private fun trackTeaserFlexboxView(event: TeaserViewFlexboxEvent) {
        // Launched in the application-wide scope, so the work outlives the caller and track
        // returns before the JSON is built or sent.
        applicationCoroutineScope.launch(dispatcherProvider.io) {
            try {
                val json = pulseJsonCreator.createTeaserViewFlexboxJson(event)
                hermesPulseTracker.track(json)
            } catch (e: Exception) {
                Logger.i(TAG, "Error tracking Flexbox impression events $e")
            }
        }
    }

    private fun trackPageViewEvent(event: PageEvent.View) {
        val json = pulseJsonCreator.createPageViewEventJson(event)
        hermesPulseTracker.track(json)
    }

    /**
     * internal rather than private, so code in the same module can send an article view without
     * going through track; the event's data, referrer, pageViewId and pulseTracking are passed in
     * that order.
     */
    internal fun trackArticlePageView(event: ArticleEvent.View) {
        Logger.d(TAG, "Sending Pulse View event for $event")
        val json = pulseJsonCreator.createArticleViewJson(
            event.data,
            event.referrer,
            event.pageViewId,
            event.pulseTracking
        )
        // The full payload is logged at verbose level after building and before sending.
        Logger.v(TAG, "PULSE JSON:\n$json")
        hermesPulseTracker.track(json)
    }

    /**
     * Paywall events pass only their paywallPulseData, and the paywall creator is typed to
     * PaywallHtmlData.
     */
    private fun trackPaywallEvent(event: PaywallEvent) {
        hermesPulseTracker.track(paywallPulseJsonCreator.mapGeneralPaywallEvent(event.paywallPulseData))
    }

    private fun trackPaywallLoginEvent(event: PaywallLoginButtonEvent) {
        hermesPulseTracker.track(paywallPulseJsonCreator.mapPaywallLoginEvent(event.paywallPulseData))
    }

    private fun trackMenuItemClick(event: MenuItemClick) {
        val json = pulseJsonCreator.createMenuItemJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackPsiEvent(event: PsiEvent) {
        val json = pulseJsonCreator.createPsiJson(event)
        hermesPulseTracker.track(json)
    }

    /**
     * No field of Startup is read, so the launch JSON is built without arguments.
     */
    private fun trackApplicationLaunch() {
        val json = pulseJsonCreator.createApplicationLaunchJson()
        hermesPulseTracker.track(json)
    }

    private fun trackNotificationChannelsEvent(event: NotificationChannelsEvent) {
        val json = pulseJsonCreator.createNotificationChannelsJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackContentBoardEvent(event: ContentBoardEvent) {
        val json = pulseJsonCreator.createContentBoardJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackPush(event: PushEvent) {
        val json = pulseJsonCreator.createPushJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackPodcastEvent(event: PodcastEpisodeEvent) {
        val json = pulseJsonCreator.createPodcastEventJson(event)
        hermesPulseTracker.track(json)
    }
}
