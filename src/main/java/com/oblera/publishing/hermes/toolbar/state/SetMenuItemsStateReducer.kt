/*
 * Replaces the whole toolbar menu item list with the list from a MenuItemsChanged event; every
 * other field carries over through copy.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.toolbar.StateReducer
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewState

object SetMenuItemsStateReducer : StateReducer<ToolbarViewState, ToolbarStateEvent.MenuItemsChanged> {

    override fun reduce(
        state: ToolbarViewState,
        event: ToolbarStateEvent.MenuItemsChanged
    ): ToolbarViewState {
        // No matching by id happens here, so an empty event list clears the menu.
        return state.copy(menuItems = event.menuItems)
    }
}
