package com.oblera.publishing.hermes.initialization.tracking

import com.oblera.publishing.hermes.initialization.BaseElementInitializer
import com.oblera.publishing.hermes.tracking.Tracker

/** Registers the app's trackers with [Tracker] when the application starts. */
class TrackersInitializer(private val trackers: List<Tracker>) : BaseElementInitializer() {

    override suspend fun doInitialize(): Boolean {
        trackers.forEach(Tracker::addTracker)
        return true
    }
}
