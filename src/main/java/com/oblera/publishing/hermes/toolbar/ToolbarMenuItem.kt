package com.oblera.publishing.hermes.toolbar

/** One item of the toolbar's menu, keyed by its menu [id]. */
interface ToolbarMenuItem {
    val id: Int
    val visible: Boolean

    /** An action with a title and, optionally, an icon. */
    interface Standard : ToolbarMenuItem {
        val titleResId: Int
        val iconResId: Int?
    }

    /** Several standard [items] under one menu entry. */
    interface Bundle : ToolbarMenuItem {
        val items: List<ToolbarMenuItem>
        val showIcons: Boolean
    }

    /** An item that its own renderer draws. */
    interface Custom : ToolbarMenuItem
}
