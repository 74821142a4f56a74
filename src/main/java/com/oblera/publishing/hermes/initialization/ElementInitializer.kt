package com.oblera.publishing.hermes.initialization

import kotlinx.coroutines.flow.Flow

/** One piece of the app that is set up at start; its flow reports the piece's state. */
interface ElementInitializer {
    suspend fun initialize(retry: Boolean = false): Flow<InitializationElement>
}
