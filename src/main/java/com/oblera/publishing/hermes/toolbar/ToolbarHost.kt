package com.oblera.publishing.hermes.toolbar

import kotlinx.coroutines.flow.StateFlow

/**
 * A screen that drives the activity's toolbar: its state gives the title, the background and the
 * menu, and it handles the clicks on that menu.
 */
interface ToolbarHost {
    val screenToolbarState: StateFlow<ToolbarScreenState>

    /** True for screens that color the toolbar themselves; the others get the default colors. */
    val usesDynamicTheme: Boolean get() = false

    fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {}
}
