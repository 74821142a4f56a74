package io.oblera.svp.player.tracker

/**
 * Anything a [VideoTracker] is told about: the [VideoEvent]s of a video and player-wide changes such
 * as [Fullscreen].
 */
interface Event
