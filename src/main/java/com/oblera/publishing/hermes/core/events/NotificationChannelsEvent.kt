/*
 * Tracking event listing notification channels, with each channel's id and enabled state.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class NotificationChannelsEvent(val channels: List<Channel>) : Event() {
    data class Channel(val id: String, val enabled: Boolean)
}
