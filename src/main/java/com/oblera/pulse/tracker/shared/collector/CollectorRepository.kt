package com.oblera.pulse.tracker.shared.collector

import kotlinx.serialization.json.JsonObject

/** Sends batches of events to the Pulse collector. */
internal interface CollectorRepository {
    /** True when the collector took the batch. */
    suspend fun sendEvents(events: List<JsonObject>, sendToPre: Boolean): Boolean
}
