/*
 * Remote pulse events carrying a tracking payload, nullable only for engagement events.
 */
package com.oblera.publishing.hermes.pulse.model.events

sealed class RemotePulseEvent : PulseEvent {
    data class TeaserViewEvent(val trackingPayload: String) : RemotePulseEvent()

    data class TeaserEngagementEvent(val trackingPayload: String?) : RemotePulseEvent()
}
