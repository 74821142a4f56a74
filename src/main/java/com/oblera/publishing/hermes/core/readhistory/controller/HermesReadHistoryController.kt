/*
 * Implements read-history access by passing each call straight to the injected repository: reading
 * returns its history list and inserting hands the record to historyInsert, with nothing cached or
 * changed.
 */
package com.oblera.publishing.hermes.core.readhistory.controller

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository

internal class HermesReadHistoryController(
    private val readHistoryRepository: ReadHistoryRepository,
) : ReadHistoryController {
    override suspend fun readArticles(): List<HermesReadHistory> {
        return readHistoryRepository.history()
    }

    override suspend fun insertHistory(history: HermesReadHistory) {
        readHistoryRepository.historyInsert(history)
    }
}
