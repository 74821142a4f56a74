package com.oblera.publishing.hermes.pulse.wrapper

/**
 * The senders of native app events, of events that web pages built, and of player events; each
 * has its own transformations.
 */
internal class AvailablePulseWrappers(
    val nativeWrapper: PulseSdkTrackerWrapper,
    val webWrapper: PulseSdkTrackerWrapper,
    val videoWrapper: PulseSdkTrackerWrapper,
)
