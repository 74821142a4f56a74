/*
 * Draws the profile action in the toolbar with a custom action view chosen by the user's state:
 * one layout for anonymous users, or a non-subscriber or subscriber layout that shows the user's
 * initials. Each branch adds the entry, forces it visible and always shown as an action, then
 * inflates the layout through setActionView. The custom view takes over taps, so each branch sends
 * clicks back to activity.onOptionsItemSelected with the same MenuItem, and handling matches a
 * plain menu item.
 */
package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.app.Activity
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.oblera.publishing.hermes.auth.utils.UserNameToInitialsConverter
import com.oblera.publishing.hermes.toolbar.R
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.ProfileMenuItem
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState
import com.oblera.publishing.hermes.ui.common.extensions.setVisible

class ProfileMenuItemRenderer(private val activity: Activity) : MenuItemRenderer<ToolbarMenuItem> {

    /**
     * This claims only items whose id is menu_profile; an item of another type with that id adds
     * nothing.
     */
    override fun isForItem(item: ToolbarMenuItem): Boolean =
        listOf(R.id.menu_profile).contains(item.id)

    override fun render(menu: Menu, index: Int, item: ToolbarMenuItem) {
        when (item) {
            is ProfileMenuItem -> {
                // Binding the state in the when lets the logged-in branches read name through a
                // smart cast.
                when (val userMenuState = item.userMenuState) {
                    UserMenuState.Anonymous -> {
                        val menuItem = menu.add(item.id, item.id, index, item.titleResId)
                        // MenuItem.contentDescription can only be set from API 26 (O) on, so older
                        // devices get the entry without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            menuItem.contentDescription =
                                activity.getString(R.string.menu_item_konto)
                        }
                        menuItem.setVisible(true)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        // setActionView inflates the layout and returns the MenuItem. actionView
                        // is then read back, and the click listener is skipped if it is null.
                        menuItem.setActionView(R.layout.menu_item_not_logged_in)
                            .actionView
                            ?.setOnClickListener {
                                activity.onOptionsItemSelected(menuItem)
                            }
                    }
                    is UserMenuState.NonSubscriber -> {
                        val menuItem = menu.add(item.id, item.id, index, item.titleResId)
                        menuItem.setVisible(true)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menuItem.setActionView(R.layout.menu_item_logged_in_nonsub)
                            .actionView
                            ?.apply {
                                // The initials built from the user's name fill the text view
                                // inside the inflated layout, and the placeholder icon view is
                                // made visible.
                                val initials =
                                    UserNameToInitialsConverter.convertToInitials(userMenuState.name)
                                val imagePlaceHolder: View = findViewById(R.id.loggedInNonSubIcon)
                                imagePlaceHolder.setVisible(true)
                                findViewById<TextView>(R.id.loggedInNonSubText).text =
                                    initials
                                this.setOnClickListener {
                                    activity.onOptionsItemSelected(menuItem)
                                }
                            }
                    }
                    is UserMenuState.Subscriber -> {
                        // These are the same steps as the non-subscriber branch, but with the
                        // subscriber layout and its own view ids, so the two layouts can differ.
                        val menuItem = menu.add(item.id, item.id, index, item.titleResId)
                        menuItem.setVisible(true)
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menuItem.setActionView(R.layout.menu_item_logged_in_sub)
                            .actionView
                            ?.apply {
                                val initials =
                                    UserNameToInitialsConverter.convertToInitials(userMenuState.name)
                                val imagePlaceHolder: View = findViewById(R.id.loggedInSubIcon)
                                imagePlaceHolder.setVisible(true)
                                findViewById<TextView>(R.id.loggedInSubText).text =
                                    initials
                                this.setOnClickListener {
                                    activity.onOptionsItemSelected(menuItem)
                                }
                            }
                    }
                }
            }
        }
    }
}
