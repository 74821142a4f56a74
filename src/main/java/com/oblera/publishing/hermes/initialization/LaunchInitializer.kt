package com.oblera.publishing.hermes.initialization

import kotlinx.coroutines.flow.Flow

/** Starts a set of initializers and reports their states as they change. */
interface LaunchInitializer {
    suspend fun initialize(initializers: Set<ElementInitializer>): Flow<InitializationElement>
}
