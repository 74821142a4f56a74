/*
 * Routes engagement events from the Tracker interface to PulseJsonCreator and forwards the
 * resulting JSON to HermesPulseTracker, which does the asynchronous enrichment and sending.
 * Onboarding, page and article JSON is built on the caller's thread, while teaser flexbox JSON is
 * built in a coroutine on the IO dispatcher. Events of any other type match no branch and are
 * ignored.
 */
package com.oblera.publishing.hermes.pulse

import com.google.gson.JsonObject
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.core.events.ArticleEvent
import com.oblera.publishing.hermes.core.events.OnboardingEvent
import com.oblera.publishing.hermes.core.events.PageEvent
import com.oblera.publishing.hermes.core.events.TeaserEngagementFlexboxEvent
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PulseEngageTracker(
    private val hermesPulseTracker: HermesPulseTracker,
    private val jsonCreator: PulseJsonCreator,
    private val dispatcherProvider: DispatcherProvider,
    private val applicationCoroutineScope: CoroutineScope
) : Tracker {

    companion object {
        private val TAG = PulseEngageTracker::class.java.simpleName
    }

    override fun track(event: Event) {
        when (event) {
            is OnboardingEvent.Engagement -> trackOnboardingEngagement(event)
            is PageEvent.Engagement -> trackPageEngagement(event)
            is TeaserEngagementFlexboxEvent -> trackTeaserFlexboxEngagement(event)
            is ArticleEvent.Engagement -> {
                trackArticleEngagement(event)
            }
        }
    }

    private fun trackOnboardingEngagement(event: OnboardingEvent.Engagement) {
        val json = jsonCreator.createOnboardingEngagementJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackPageEngagement(event: PageEvent.Engagement) {
        val json = jsonCreator.createPageEngagementEventJson(event)
        hermesPulseTracker.track(json)
    }

    private fun trackTeaserFlexboxEngagement(event: TeaserEngagementFlexboxEvent) {
        // Only this path moves JSON creation off the caller's thread and catches its failures; in
        // the other paths, an exception from the creator propagates to the caller of track.
        applicationCoroutineScope.launch(dispatcherProvider.io) {
            try {
                val json =
                    jsonCreator.createTeaserEngagementFlexboxJson(event.trackingPayload)
                hermesPulseTracker.track(json)
            } catch (e: Exception) {
                Logger.i(TAG, "Error tracking Flexbox click events $e")
            }
        }
    }

    /**
     * Public, so it can be called directly as well as through track. It passes the event's
     * stopwatch time, scroll position and percentage, read progress, page view id and referrer to
     * the creator.
     */
    fun trackArticleEngagement(event: ArticleEvent.Engagement) {
        Logger.d(TAG, "Sending Pulse Engagement event for $event")
        val json = jsonCreator.createArticleEngagementJson(
            event.data,
            event.referrer,
            event.stopWatchTime,
            event.scrollDepthMaxScrollPosition,
            event.scrollDepthScrolledDepthPercentage,
            event.readProgress,
            event.pageViewId,
            event.pulseTracking
        )

        Logger.v(TAG, "PULSE JSON:\n$json")

        hermesPulseTracker.track(json)
    }
}
