/*
 * Runs EventProcessor over an in-memory storage and a collector whose answer the test switches, to
 * check retries and duplicate handling. Each sendStoredEvents call reads the stored events and
 * sends them in chunks of two. The assertions show which batches went out and which events storage
 * still holds afterwards.
 */
package com.oblera.pulse.tracker.shared.processing

import com.oblera.pulse.tracker.shared.collector.CollectorRepository
import com.oblera.pulse.tracker.shared.storage.EventStorage
import com.oblera.pulse.tracker.shared.storage.StoredEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class EventProcessorTest {

    private val stored = mutableListOf<StoredEvent>()
    /**
     * addEvent does nothing; the test puts events straight into stored.
     */
    private val storage = object : EventStorage {
        override suspend fun addEvent(event: JsonObject) = Unit
        override suspend fun getEvents(limit: Int) = stored.take(limit)
        override suspend fun removeEvents(ids: List<String>) { stored.removeAll { it.id in ids } }
    }
    private val batches = mutableListOf<List<String>>()
    private var collectorTakes = false
    private val collector = object : CollectorRepository {
        override suspend fun sendEvents(events: List<JsonObject>, sendToPre: Boolean): Boolean {
            batches += events.map { (it["@id"] as JsonPrimitive).content }
            return collectorTakes
        }
    }

    private fun event(id: String) = StoredEvent(id, JsonObject(mapOf("@id" to JsonPrimitive(id))))

    @Test
    fun refusedBatchStaysForTheNextRoundAndSentEventsAreNotSentAgain() = runBlocking {
        val duplicateFilter = DuplicateFilter()
        // Dispatchers.Unconfined runs launched work at once in the calling thread until it first
        // suspends.
        val processor = EventProcessor(storage, collector, CoroutineScope(Dispatchers.Unconfined), duplicateFilter, Chunker(batchSize = 2), null, false)
        stored += listOf(event("a"), event("b"), event("c"))

        processor.sendStoredEvents()
        // The refused batches leave all three events in storage.
        assertEquals(3, stored.size)

        collectorTakes = true
        processor.sendStoredEvents()
        // Four batches: the refused a,b and c, then the same chunks sent again and accepted.
        assertEquals(listOf(listOf("a", "b"), listOf("c"), listOf("a", "b"), listOf("c")), batches)
        assertEquals(0, stored.size)

        // a has already been sent once. No fifth batch appears, yet a is still removed from
        // storage.
        stored += event("a")
        processor.sendStoredEvents()
        assertEquals(4, batches.size)
        assertEquals(0, stored.size)
    }
}
