/*
 * Moves events from local storage to the collector: start() launches one loop in the given scope
 * that calls sendStoredEvents() and then waits the interval, while sendStoredEvents() reads up to
 * 500 of the oldest events and sends the new ones batch by batch. A batch is marked in the
 * DuplicateFilter and deleted only when the collector accepts it, so a rejected batch stays stored
 * and is sent again on the next pass.
 */
package com.oblera.pulse.tracker.shared.processing

import com.oblera.pulse.tracker.shared.collector.CollectorRepository
import com.oblera.pulse.tracker.shared.storage.EventStorage
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Once started, sends the stored events every [eventSendingInterval] (ten seconds when null): in
 * batches from the [chunker], skipping events already sent, removing each batch the collector took.
 */
internal class EventProcessor(
    private val eventStorage: EventStorage,
    private val collectorRepository: CollectorRepository,
    private val coroutineScope: CoroutineScope,
    private val duplicateFilter: DuplicateFilter,
    private val chunker: Chunker,
    private val eventSendingInterval: Duration?,
    private val sendToPreEnabled: Boolean,
) {
    private var job: Job? = null

    fun start() {
        // A second call while a loop exists returns at once, so only one loop runs.
        if (job != null) return
        job = coroutineScope.launch {
            while (isActive) {
                sendStoredEvents()
                delay(eventSendingInterval ?: DEFAULT_INTERVAL)
            }
        }
    }

    suspend fun sendStoredEvents() {
        val stored = eventStorage.getEvents(MAX_EVENTS)
        // Events the filter already holds were delivered but not yet deleted, so they are deleted
        // now and not sent again.
        val (fresh, sent) = stored.partition { duplicateFilter.isNew(it.id) }
        if (sent.isNotEmpty()) eventStorage.removeEvents(sent.map { it.id })
        chunker.chunk(fresh).forEach { batch ->
            if (collectorRepository.sendEvents(batch.map { it.event }, sendToPreEnabled)) {
                batch.forEach { duplicateFilter.markSent(it.id) }
                eventStorage.removeEvents(batch.map { it.id })
            }
        }
    }

    companion object {
        private val DEFAULT_INTERVAL = 10.seconds
        private const val MAX_EVENTS = 500
    }
}
