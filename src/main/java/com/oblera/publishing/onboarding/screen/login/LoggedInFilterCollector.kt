/*
 * Forwards to the wrapped collector only values that are UserAuthStatus.LoggedIn.
 */
package com.oblera.publishing.onboarding.screen.login

import com.oblera.publishing.hermes.auth.UserAuthStatus
import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value, including null, is silently dropped.
        if (value is UserAuthStatus.LoggedIn) {
            collector.emit(value)
        }
    }
}
