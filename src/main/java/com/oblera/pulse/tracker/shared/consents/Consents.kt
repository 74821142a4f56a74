package com.oblera.pulse.tracker.shared.consents

import kotlinx.serialization.Serializable

/** The user's consent per purpose, and where that answer came from. */
@Serializable
public data class Consents(
    val analytics: Status,
    val marketing: Status,
    val advertising: Status,
    val personalisation: Status,
    val source: String? = null,
) {
    public enum class Status { ACCEPTED, REJECTED, UNKNOWN }

    public companion object {
        public fun unknown(): Consents = Consents(Status.UNKNOWN, Status.UNKNOWN, Status.UNKNOWN, Status.UNKNOWN)
    }
}
