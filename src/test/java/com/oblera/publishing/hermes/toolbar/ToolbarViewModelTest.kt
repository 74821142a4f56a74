/*
 * Drives ToolbarViewModel directly with toolbar events and checks two things: how the menu items
 * in its state follow MenuItemChanged, and which ids passed to onMenuItemClicked come out on
 * menuClickEvents. The reducer handed to it returns the state unchanged for title variant changes.
 * Item and Group are data classes, so the assertions compare them by their fields.
 */
package com.oblera.publishing.hermes.toolbar

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** How the toolbar's state follows the screens' events, and which clicks reach the screen. */
class ToolbarViewModelTest {

    private data class Item(override val id: Int, override val titleResId: Int = 0) : ToolbarMenuItem.Standard {
        override val iconResId: Int? = null
        override val visible = true
    }

    private data class Group(override val id: Int, override val items: List<ToolbarMenuItem>) : ToolbarMenuItem.Bundle {
        override val showIcons = false
        override val visible = true
    }

    private fun toolbarViewModel() = ToolbarViewModel(object : StateReducer<ToolbarViewState, ToolbarStateEvent.TitleVariantChanged> {
        override fun reduce(state: ToolbarViewState, event: ToolbarStateEvent.TitleVariantChanged) = state
    })

    @Test
    fun `a changed item replaces the one with its id, an unknown id leaves the menu`() {
        val viewModel = toolbarViewModel()
        // Sets the menu to items 1 and 2. Changes to single items only apply against this list.
        viewModel.postToolbarEvent(ToolbarStateEvent.MenuItemsChanged(listOf(Item(1), Item(2))))

        viewModel.postToolbarEvent(ToolbarStateEvent.MenuItemChanged(Item(2, titleResId = 7)))
        // Id 3 is not in the menu, so the expected list shows this change is dropped rather than
        // added.
        viewModel.postToolbarEvent(ToolbarStateEvent.MenuItemChanged(Item(3)))

        assertEquals(listOf(Item(1), Item(2, titleResId = 7)), viewModel.toolbarViewState.value.menuItems)
    }

    @Test
    fun `a click on an item of the menu, also inside a bundle, reaches the screen, other ids do not`() = runBlocking {
        val viewModel = toolbarViewModel()
        viewModel.postToolbarEvent(ToolbarStateEvent.MenuItemsChanged(listOf(Item(1), Group(2, listOf(Item(3))))))
        // The collector is only queued by launch. yield lets it start waiting for the first click
        // on runBlocking's single thread before any click is made.
        val click = launch { assertEquals(Item(3), viewModel.menuClickEvents.first()) }
        yield()

        // Id 9 matches no item, so the call returns false and emits nothing the collector could
        // take.
        assertFalse(viewModel.onMenuItemClicked(9))
        // Id 3 sits inside bundle 2, so the lookup must search bundles too. join waits for the
        // collector's assertion to run.
        viewModel.onMenuItemClicked(3)
        click.join()
    }
}
