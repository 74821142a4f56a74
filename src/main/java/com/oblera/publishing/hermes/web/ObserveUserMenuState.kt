package com.oblera.publishing.hermes.web

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Observes user menu state and updates the toolbar's user menu accordingly.
 */
internal suspend fun WebFragment.observeUserMenuState(scope: CoroutineScope) {
    // stateIn suspends until the first menu state arrives, then keeps collecting while scope is
    // active.
    toolbarUserMenuStateManager.userMenuState
        .onEach { userMenuState ->
            webToolbarHost.setUserMenuState(userMenuState)
        }
        .stateIn(scope)
}
