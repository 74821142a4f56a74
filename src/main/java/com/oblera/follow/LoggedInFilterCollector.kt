/*
 * Forwards only logged-in auth states to the wrapped collector.
 */
package com.oblera.follow

import com.oblera.publishing.hermes.auth.UserAuthStatus
import kotlinx.coroutines.flow.FlowCollector

class LoggedInFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value is dropped without reaching downstream.
        if (value is UserAuthStatus.LoggedIn) {
            downstream.emit(value)
        }
    }
}
