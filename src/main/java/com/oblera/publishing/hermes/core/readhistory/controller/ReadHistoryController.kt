/*
 * Declares the suspending contract for listing read-history records and adding one record.
 */
package com.oblera.publishing.hermes.core.readhistory.controller

import com.oblera.publishing.hermes.core.readhistory.model.HermesReadHistory

interface ReadHistoryController {
    suspend fun readArticles():List<HermesReadHistory>
    suspend fun insertHistory(history: HermesReadHistory)
}
