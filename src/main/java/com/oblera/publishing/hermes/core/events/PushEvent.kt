/*
 * Tracking event for a push being received, opened or dismissed, tied to its push referrer.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event
import com.oblera.publishing.hermes.tracking.model.Referrer
import java.time.OffsetDateTime

data class PushEvent(
    val action: Action,
    val pushReferrer: Referrer.PushNotification,
    val time: OffsetDateTime = OffsetDateTime.now(),
) : Event() {
    enum class Action {
        Receive,
        Open,
        Dismiss,
    }
}
