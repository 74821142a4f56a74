@file:JvmName("VideoTrackerKt")

package io.oblera.svp.player.tracker

/**
 * Calls trackers in iteration order; an exception from one skips the remaining trackers.
 */
fun Collection<VideoTracker>.event(videoEvent: Event) = forEach { tracker ->
    tracker.event(videoEvent)
}
