/*
 * Navigation directions from the menu to the AO fragment: the companion builds an action that
 * carries a title and an array of menu items.
 */
package com.oblera.publishing.hermes.menu.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.model.MenuItem

class MenuFragmentDirections private constructor() {
  companion object {
    fun actionMenuToMenuAOFragment(title: String, items: Array<MenuItem>): NavDirections =
        ActionMenuToMenuAOFragment(title, items)
  }

  private data class ActionMenuToMenuAOFragment(
    val title: String,
    val items: Array<MenuItem>
  ) : NavDirections {
    override val actionId: Int = R.id.action_menu_to_menuAOFragment

    /**
     * A new Bundle is built on every read, so a change to one returned Bundle does not carry over
     * to the next.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // MenuItem is Parcelable, which lets the array go in through putParcelableArray.
        result.putParcelableArray("items", this.items as Array<Parcelable>)
        return result
      }
  }
}
