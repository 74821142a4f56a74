/*
 * Finds the search action's SearchView in the activity's toolbar menu, returning null if the
 * toolbar, the menu item or a SearchView action view is missing.
 */
package com.oblera.publishing.hermes.toolbar.menu.renderer

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.oblera.publishing.hermes.toolbar.R

internal fun getSearchView(activity: Activity): SearchView? {
    val toolbarObj = activity.findViewById<Toolbar>(R.id.toolbar)
    val menuObj = toolbarObj?.menu
    val menuItem = menuObj?.findItem(R.id.menu_search_query)
    val searchViewObj = menuItem?.actionView
    if (searchViewObj is SearchView) {
        return searchViewObj
    } else {
        return null
    }
}
