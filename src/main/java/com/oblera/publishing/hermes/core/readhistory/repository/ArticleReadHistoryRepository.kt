package com.oblera.publishing.hermes.core.readhistory.repository

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory

/**
 * Records that an article was read.
 */
interface ArticleReadHistoryRepository {
    suspend fun historyInsert(hermesHistory: HermesReadHistory)
}
