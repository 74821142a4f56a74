package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.tracking.model.Event
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A receiver of app tracking events. Screens send events through [Companion.track], which hands
 * each event to every tracker the app has registered with [Companion.addTracker].
 */
interface Tracker {
    fun track(event: Event)

    companion object {
        private val trackers = CopyOnWriteArraySet<Tracker>()

        fun addTracker(tracker: Tracker) {
            trackers.add(tracker)
        }

        fun track(event: Event) {
            trackers.forEach { it.track(event) }
        }
    }
}
