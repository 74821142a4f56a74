/*
 * Adapts a flow of values into user menu states: each emitted value is mapped and then forwarded
 * to the wrapped collector, one output per input.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState

import kotlinx.coroutines.flow.FlowCollector

class UserMenuStateCollector<T>(private val collector: FlowCollector<UserMenuState?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is neither LoggedIn nor LoggedOut maps to null, and that null is still
        // emitted downstream.
        val state = when (value) {
            is UserAuthStatus.LoggedIn -> {
                val user = value.user
                if (user.isProductSubscriber) {
                    UserMenuState.Subscriber(user.name)
                } else {
                    UserMenuState.NonSubscriber(user.name)
                }
            }

            UserAuthStatus.LoggedOut -> UserMenuState.Anonymous
            else -> null
        }

        collector.emit(state)
    }
}
