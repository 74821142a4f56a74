package com.oblera.publishing.hermes.toolbar.menu.item

import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem

/** The reader's profile in the toolbar: the login entry, or the logged-in reader's initials ([userMenuState]). */
data class ProfileMenuItem(val userMenuState: UserMenuState) : ToolbarMenuItem.Standard {
    override val id: Int = R.id.menu_profile
    override val titleResId: Int = R.string.menu_item_konto
    override val iconResId: Int = R.drawable.ic_account_user
    override val visible: Boolean = true
}
