/*
 * Adds read queries to the insert-only history contract, so one implementation both records reads
 * and lists them, either once or as a flow.
 */
package com.oblera.publishing.hermes.core.readhistory.repository

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory
import kotlinx.coroutines.flow.Flow

/**
 * Read articles, most recently read first.
 */
interface ReadHistoryRepository : ArticleReadHistoryRepository {
    suspend fun history(): List<HermesReadHistory>
    suspend fun historyFromLastDays(numberOfDays: Int): List<HermesReadHistory>
    fun historyFlow(): Flow<List<HermesReadHistory>>
}
