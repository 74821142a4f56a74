package com.oblera.pulse.tracker

import com.oblera.pulse.tracker.environment.PulseEnvironment

object PulseTrackerFactory {
    /** A tracker that sends to the collector of [pulseEnvironment]. */
    fun create(pulseEnvironment: PulseEnvironment): PulseTracker = GlobalPulseTracker(pulseEnvironment)
}
