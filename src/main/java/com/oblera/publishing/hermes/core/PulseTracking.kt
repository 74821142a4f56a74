package com.oblera.publishing.hermes.core

/**
 * The Pulse data a page brings: its Pulse object and experiments as JSON text, and the events
 * (such as "page-view", "engagement") that should carry them.
 */
data class PulseTracking(
    val pulseObject: String,
    val pulseExperiments: String,
    val events: List<String>,
)
