/*
 * Replaces one toolbar menu item, matched by id, with the item carried by a MenuItemChanged event,
 * leaving the rest of the state as it was.
 */
package com.oblera.publishing.hermes.toolbar.state

import com.oblera.publishing.hermes.toolbar.StateReducer
import com.oblera.publishing.hermes.toolbar.ToolbarStateEvent
import com.oblera.publishing.hermes.toolbar.ToolbarViewState

object MenuItemChangedStateReducer : StateReducer<ToolbarViewState, ToolbarStateEvent.MenuItemChanged> {

    override fun reduce(
        state: ToolbarViewState,
        event: ToolbarStateEvent.MenuItemChanged
    ): ToolbarViewState {
        // Works on a fresh copy of the list, so the previous state's menuItems are not changed.
        val newMenuItemList = state.menuItems.toMutableList()
        val eventItemIndex = newMenuItemList.indexOfFirst { it.id == event.item.id }
        // Only the first item with a matching id is swapped: for ids [a, b, a], event id a
        // replaces index 0 only. An unknown id returns the same state instance, and the item is
        // not appended.
        return if (eventItemIndex > -1) {
            newMenuItemList[eventItemIndex] = event.item
            state.copy(menuItems = newMenuItemList)
        } else {
            state
        }
    }
}
