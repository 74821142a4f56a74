/*
 * Delivers one event to each tracker in order; an exception skips later trackers.
 */
@file:JvmName("VideoTrackerKt")

package io.oblera.svp.player.tracker

fun event(videoTrackers: Collection<VideoTracker>, videoEvent: Event) = videoTrackers.forEach { tracker ->
    tracker.event(videoEvent)
}
