/*
 * Supplies a fixed tracker name and type, plus a default version string, through one internal
 * instance.
 */
package com.oblera.pulse.tracker.shared.utils

interface TrackerProperties {
    val trackerName: String
    val trackerType: String
    val versionName: String
        get() = "11.2.0"
}

internal val trackerProperties: TrackerProperties = object : TrackerProperties {
    override val trackerName = "Pulse Android SDK"
    override val trackerType = "Android"
}
