/*
 * Records which components were seen since the last article view, keeping the first timestamp seen
 * for each id. An article view event clears that record and stores its own timestamp as the new
 * baseline.
 */
package com.oblera.publishing.hermes.pulse.store

import com.oblera.publishing.hermes.pulse.model.EngagementComponentView
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ArticleEvent
import com.oblera.publishing.hermes.tracking.model.ComponentSeenEvent
import com.oblera.publishing.hermes.tracking.model.Event

class ComponentViewTrackingStore : Tracker {

    internal var articleViewTimestamp: Long = 0L
        private set

    private val idsToTrackedTimestamp = mutableMapOf<String, Long>()

    private fun addIdWithTrackedTimestamp(id: String, trackedTimestamp: Long) {
        // putIfAbsent keeps the earliest timestamp, so seeing id "a" at 100 and then at 250 leaves
        // 100.
        this.idsToTrackedTimestamp.putIfAbsent(id, trackedTimestamp)
    }

    private fun clearIdsWithTrackedTimestamp(trackedTimestamp: Long) {
        articleViewTimestamp = trackedTimestamp
        this.idsToTrackedTimestamp.clear()
    }

    /**
     * Each read builds a new set from the map, so callers get a snapshot that later track calls do
     * not change.
     */
    internal val engagementComponentViews get() = this.idsToTrackedTimestamp.map {
        EngagementComponentView(id = it.key, trackedTimestamp = it.value)
    }.toSet()

    override fun track(event: Event) {
        when (event) {
            is ComponentSeenEvent -> {
                addIdWithTrackedTimestamp(event.id, event.trackedTimestamp)
            }
            is ArticleEvent.View -> {
                clearIdsWithTrackedTimestamp(event.trackedTimestamp)
            }
            else -> {}
        }
    }
}
