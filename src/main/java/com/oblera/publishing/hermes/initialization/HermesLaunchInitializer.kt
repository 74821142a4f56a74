/*
 * Merges the state flows of a set of element initializers into one flow of InitializationElement
 * values and logs each value as it passes.
 */
package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.hermes.coroutines.DispatcherProvider
import com.oblera.publishing.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

@Singleton
class HermesLaunchInitializer @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
) : LaunchInitializer {

    /**
     * An empty set gives a flow that completes without emitting. flattenMerge collects the inner
     * flows concurrently, up to the library's default limit, so states from different initializers
     * interleave. flowOn moves that collection and the logging onto the IO dispatcher.
     */
    override suspend fun initialize(initializers: Set<ElementInitializer>): Flow<InitializationElement> {

        Logger.d(TAG) { "Initializing elements: $initializers" }

        // Each initializer is started in turn, then all resulting flows are merged
        return flowOf(
            *initializers
                .map { it.initialize() }
                .toTypedArray()
        )
            .flattenMerge()
            .onEach { Logger.d(TAG) { "Initializer state changed $it" } }
            .flowOn(dispatcherProvider.io)
    }

    companion object {
        private const val TAG = "HermesLaunchInitializer"
    }
}
