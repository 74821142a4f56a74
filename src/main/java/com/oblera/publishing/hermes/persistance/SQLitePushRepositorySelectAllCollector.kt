package com.oblera.publishing.hermes.persistance

import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted list of push entities to domain pushes and forwards it downstream.
 */
@Suppress("UNCHECKED_CAST")
internal class SQLitePushRepositorySelectAllCollector<T>(private val collector: FlowCollector<List<Push>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: a value that is not a list of entities fails with ClassCastException.
        collector.emit((value as List<PushNotificationEntity>).map(
            SQLitePushRepository.PushToDomainPushTransformer::convert
        ))
    }
}
