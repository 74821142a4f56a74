/*
 * Runs an element's initialization once and reports its status as a Flow, emitting InProgress and
 * then the resulting state. A mutex serializes concurrent collectors, so only one runs
 * doInitialize and the others then see its result. Any failure resets the state to NotInitialized
 * so a later call can try again. Subclasses supply doInitialize and may override the retry
 * settings.
 */
package com.oblera.publishing.hermes.initialization

import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.pow

abstract class BaseElementInitializer : ElementInitializer {

    private var state: InitializationElement = InitializationElement(this::class)

    override suspend fun initialize(retry: Boolean): Flow<InitializationElement> = flow {
        mutex.withLock {
            // Work starts only from NotInitialized. An already Initialized element just re-emits
            // its state.
            if (state.currentStatus == InitializationElement.Status.NotInitialized) {
                state = state.copy(currentStatus = InitializationElement.Status.InProgress)
                emit(state)

                val result = if (retry) {
                    doInitializeWithRetry()
                } else {
                    doInitialize()
                }

                state =
                    if (result) {
                        state.copy(currentStatus = InitializationElement.Status.Initialized)
                    } else {
                        state.copy(currentStatus = InitializationElement.Status.NotInitialized)
                    }
            }
            emit(state)
        }
    }
        .catch {
            Logger.e(TAG) { "Element Initialization failed:  ${it.message}" }
            state = state.copy(currentStatus = InitializationElement.Status.NotInitialized)
            emit(state)
        }

    protected abstract suspend fun doInitialize(): Boolean

    private suspend fun doInitializeWithRetry(): Boolean {
        // The inclusive range allows retryCount + 1 attempts, which is 6 with the defaults. The
        // waits are 1000 * 3^(i+2) ms, so 9000 ms after the first failure and 27000 ms after the
        // second.
        for (i in 0..retryCount) {
            try {
                // A false return ends the loop at once. Only thrown exceptions trigger another
                // attempt.
                return doInitialize()
            } catch (e: Exception) {
                // Exponential backoff before the next attempt
                delay(1000 * retryTimeBase.pow(i + 2).toLong())
            }
        }

        return false
    }

    private val mutex = Mutex()

    companion object {
        private const val TAG = "BaseElementInitializer"
    }

    protected open val retryTimeBase = 3.0
    protected open val retryCount = 5
}
