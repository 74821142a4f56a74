package com.oblera.publishing.hermes.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers that coroutine code switches to for UI and for I/O work.
 */
interface DispatcherProvider {
    val ui: CoroutineDispatcher
    val io: CoroutineDispatcher
}
