package com.oblera.publishing.hermes.core.pushhistory.repository

import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush
import kotlinx.coroutines.flow.Flow

/**
 * The pushes the device received, newest first.
 */
interface PushHistoryRepository {
    fun pushes(): Flow<List<HermesPush>>
}
