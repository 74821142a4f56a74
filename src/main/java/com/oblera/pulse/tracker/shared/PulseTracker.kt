package com.oblera.pulse.tracker.shared

import com.oblera.pulse.tracker.shared.consents.Consents
import com.oblera.pulse.tracker.shared.model.PulseUser
import kotlinx.serialization.json.JsonObject

/**
 * track suspends, so callers need a coroutine. isWebEvent defaults to false, so a plain
 * track(event) call is treated as a non-WebView event.
 */
public interface PulseTracker {
    /** Initialize the SDK */
    public fun init()

    /** Manually set the user's consents */
    public fun setConsents(consents: Consents)

    /** Manually set the user, or clear it with null */
    public fun setUser(user: PulseUser?)

    /**
     * Track an event. The event should be passed as a [JsonObject].
     *
     * @param isWebEvent Indicate if the [event] came from a WebView
     */
    public suspend fun track(event: JsonObject, isWebEvent: Boolean = false)
}
