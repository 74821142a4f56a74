package com.oblera.publishing.hermes.newsfeed.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Action responsible for managing the user menu state of the toolbar in a newsfeed fragment.
 * When invoked, this action collects the user menu state from the [ToolbarUserMenuStateManager]
 * and updates the user menu state in the [NewsfeedToolbarHost].
 *
 * @param fragment The associated [NewsfeedFragment] instance.
 */
internal class ToolbarUserMenuStateAction(private val fragment: NewsfeedFragment) {

    /**
     * Invokes the action to manage the user menu state in the toolbar of the newsfeed fragment.
     *
     * @param coroutineScope The coroutine scope in which the state flow is started.
     */
    suspend fun collect(
        coroutineScope: CoroutineScope
    ) {
        // stateIn suspends until the first menu state arrives. After that, collection keeps
        // running in coroutineScope until it is cancelled, and each upstream value updates the
        // toolbar.
        fragment.toolbarUserMenuStateManager.userMenuState
            .onEach { userMenuState ->
                fragment.newsfeedToolbarHost.setUserMenuState(userMenuState)
            }.stateIn(coroutineScope)
    }

}
