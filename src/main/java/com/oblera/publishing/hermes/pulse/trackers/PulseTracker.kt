/*
 * Routes each tracking event to a Pulse tracker wrapper. track maps the incoming Event through
 * PulseEventMapper, and processPulseEvents picks a path by the mapped type. Each path builds JSON
 * with PulseJsonCreator and hands it to the native, web or video wrapper from
 * AvailablePulseWrappers. Most events are built and sent on the caller's thread, so an exception
 * from the creator or wrapper reaches the caller of track. Only the two teaser events are built on
 * ioDispatcher inside applicationCoroutineScope, where failures are caught and logged and the send
 * finishes after track returns.
 */
package com.oblera.publishing.hermes.pulse.trackers

import com.oblera.publishing.hermes.pulse.creators.PulseJsonCreator
import com.oblera.publishing.hermes.pulse.mapper.PulseEventMapper
import com.oblera.publishing.hermes.pulse.model.events.ErrorPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoadAppPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.LoginPromptPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.NotificationSettingsPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseMediaEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageLeaveEvent
import com.oblera.publishing.hermes.pulse.model.events.PulsePageViewEvent
import com.oblera.publishing.hermes.pulse.model.events.PulseUiElementEvent
import com.oblera.publishing.hermes.pulse.model.events.PushPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.RemotePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ReportPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.ObleraAccountPulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebOnResumePulseEvent
import com.oblera.publishing.hermes.pulse.model.events.WebViewPulseEvent
import com.oblera.publishing.hermes.pulse.wrapper.AvailablePulseWrappers
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PulseTracker(
    private val availablePulseWrappers: AvailablePulseWrappers,
    private val pulseJsonCreator: PulseJsonCreator,
    private val ioDispatcher: CoroutineDispatcher,
    private val applicationCoroutineScope: CoroutineScope,
    private val pulseEventMapper: PulseEventMapper,
) : Tracker {

    override fun track(event: Event) {
        // A null result from the mapper means the event has no Pulse counterpart; the null branch
        // below logs it instead of sending anything.
        processPulseEvents(pulseEventMapper.mapFromEvent(event))
    }

    private fun processPulseEvents(pulseEvent: PulseEvent?) {
        // Web view events go to the web wrapper and the two media kinds go to the video wrapper.
        // Every other listed type goes to the native wrapper, and an event that matches no branch
        // is not sent.
        when (pulseEvent) {
            is PulsePageViewEvent -> trackNativeEvent(pulseEvent)
            is PulseUiElementEvent -> trackNativeEvent(pulseEvent)
            is LoadAppPulseEvent -> trackNativeEvent(pulseEvent)
            is NotificationSettingsPulseEvent -> trackNativeEvent(pulseEvent)
            is PushPulseEvent -> trackNativeEvent(pulseEvent)
            is PulsePageLeaveEvent -> trackNativeEvent(pulseEvent)
            is RemotePulseEvent.TeaserViewEvent -> trackTeaserFlexboxView(pulseEvent)
            is RemotePulseEvent.TeaserEngagementEvent -> trackTeaserFlexboxEngagement(pulseEvent)
            is ReportPulseEvent -> trackNativeEvent(pulseEvent)
            is LoginPromptPulseEvent -> trackNativeEvent(pulseEvent)
            is WebViewPulseEvent -> trackWebEvent(pulseEvent)
            is PulseMediaEvent.MediaAdEvent -> trackVideoEvent(pulseEvent)
            is PulseMediaEvent.MediaAsset -> trackVideoEvent(pulseEvent)
            is WebOnResumePulseEvent -> trackNativeEvent(pulseEvent)
            is ObleraAccountPulseEvent -> trackNativeEvent(pulseEvent)
            is ErrorPulseEvent -> trackNativeEvent(pulseEvent)
            null -> Logger.d(TAG) { "ignoring event: $pulseEvent" }
        }
    }

    private fun trackNativeEvent(event: PulseEvent) {

        // also hands the created JSON to the wrapper's track and drops it afterwards, so nothing
        // is returned to processPulseEvents.
        pulseJsonCreator.create(event).also(availablePulseWrappers.nativeWrapper::track)
    }

    private fun trackWebEvent(event: PulseEvent) {
        pulseJsonCreator.create(event).also(availablePulseWrappers.webWrapper::track)
    }

    private fun trackVideoEvent(event: PulseEvent) {
        pulseJsonCreator.create(event).also(availablePulseWrappers.videoWrapper::track)
    }

    private fun trackTeaserFlexboxView(event: RemotePulseEvent.TeaserViewEvent) {
        // The launch builds the teaser JSON off the caller's thread, so track returns before the
        // event is sent, and several teaser sends may finish in any order.
        applicationCoroutineScope.launch(ioDispatcher) {
            try {
                pulseJsonCreator.create(event).also(availablePulseWrappers.nativeWrapper::track)
            } catch (e: Exception) {
                Logger.i(TAG) { "Error tracking Flexbox impression events $e" }
            }
        }
    }

    private fun trackTeaserFlexboxEngagement(event: RemotePulseEvent.TeaserEngagementEvent) {
        // Same path as the teaser view, differing only in the event type and the log message.
        applicationCoroutineScope.launch(ioDispatcher) {
            try {
                pulseJsonCreator.create(event).also(availablePulseWrappers.nativeWrapper::track)
            } catch (e: Exception) {
                Logger.i(TAG) { "Error tracking Flexbox click events $e" }
            }
        }
    }

    companion object {
        private const val TAG = "PulseTracker"
    }
}
