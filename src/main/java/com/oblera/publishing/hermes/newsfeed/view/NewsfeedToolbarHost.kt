/*
 * Holds the newsfeed screen's toolbar state in a single MutableStateFlow and exposes it to
 * ToolbarHost observers as a read-only StateFlow. The state starts with no title variant, no
 * background and no follow icon, and with sharing hidden. collectionKeyId and isFrontpage stay
 * fixed after construction. Each setter replaces one part through update with copy, which leaves
 * the other fields as they are.
 */
package com.oblera.publishing.hermes.newsfeed.view

import com.oblera.publishing.hermes.toolbar.BackgroundToolbarState
import com.oblera.publishing.hermes.toolbar.TitleVariant
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.item.FollowToolbarIconState
import com.oblera.publishing.hermes.toolbar.menu.item.UserMenuState
import com.oblera.publishing.hermes.ui.common.DayNightValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class NewsfeedToolbarHost(collectionKeyId: String, isFrontpage: Boolean) : ToolbarHost {
  private val _screenToolbarState = MutableStateFlow(
    ToolbarScreenState.Newsfeed(
      titleVariant = null,
      toolbarBackground = null,
      collectionKeyId = collectionKeyId,
      followToolbarIconState = null,
      shareVisible = false,
      isFrontpage = isFrontpage,
    ),
  )
  /**
   * Exposes the same flow under the read-only type, so only this class's setters can emit.
   */
  override val screenToolbarState: StateFlow<ToolbarScreenState.Newsfeed> =
    _screenToolbarState

  internal fun setFollowToolbarIconState(followToolbarIconState: FollowToolbarIconState?) {
    // update reruns the copy if another setter changed the value in the meantime, so concurrent
    // calls don't overwrite each other's fields.
    _screenToolbarState.update {
      it.copy(followToolbarIconState = followToolbarIconState)
    }
  }

  internal fun setShareVisible(shareVisible: Boolean) {
    _screenToolbarState.update {
      it.copy(shareVisible = shareVisible)
    }
  }

  /**
   * The initial state doesn't pass userMenuState, so the Newsfeed default applies until this is
   * called.
   */
  internal fun setUserMenuState(userMenuState: UserMenuState) {
    _screenToolbarState.update {
      it.copy(userMenuState = userMenuState)
    }
  }

  /**
   * theme is untyped here and passes unchanged into TitleVariant.Collection.
   */
  internal fun setToolbarVariant(id: String, title: String, theme: Any?) {
    _screenToolbarState.update {
      it.copy(titleVariant = TitleVariant.Collection(id, title, theme))
    }
  }

  /**
   * All three colours are replaced together as one BackgroundToolbarState, and each carries
   * separate day and night values.
   */
  internal fun setToolbarBackground(
    toolbarBackgroundColor: DayNightValue<Int>,
    toolbarBorderColor: DayNightValue<Int>,
    toolbarDividerColor: DayNightValue<Int>,
  ) {
    _screenToolbarState.update {
      it.copy(
        toolbarBackground = BackgroundToolbarState(
          backgroundColor = toolbarBackgroundColor,
          borderColor = toolbarBorderColor,
          dividerColor = toolbarDividerColor,
        ),
      )
    }
  }
}
