package com.oblera.pulse.tracker.shared.location

/** The device's last known position, or null when there is none or no permission. */
public interface LocationProvider {
    public fun getLocation(): PulseLocation?
}

public data class PulseLocation(val latitude: Double, val longitude: Double, val accuracy: Float)
