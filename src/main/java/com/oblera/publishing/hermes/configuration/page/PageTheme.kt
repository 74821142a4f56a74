package com.oblera.publishing.hermes.configuration.page

import com.oblera.publishing.hermes.ui.common.DayNightValue
import com.oblera.publishing.hermes.ui.common.EmptyValue
import com.oblera.publishing.markup.model.Symbol

interface PageTheme {
  val toolbarColor: DayNightValue<Int>

  val toolbarUnderlineColor: DayNightValue<Int>

  val bgColor: DayNightValue<Int>

  /**
   * Defaults to empty, so implementers need not supply a progress bar colour.
   */
  val progressBarColor: DayNightValue<Int> get() = EmptyValue()

  val markupSymbols: Map<String, Symbol>

  /** The toolbar's remote style (see DefaultToolbarStyleProvider); empty keeps the app's own. */
  val toolbarDividerColor: DayNightValue<Int> get() = EmptyValue()

  val menuItemColor: DayNightValue<Int> get() = EmptyValue()

  val basicMenuItemColor: DayNightValue<Int> get() = EmptyValue()

  val miniPlayerTextColor: DayNightValue<Int> get() = EmptyValue()

  /** A boolean resource: whether the status bar is drawn light over this theme's toolbar; 0 for none. */
  val enableWindowLightStatusBarRes: Int get() = 0

  val basicEnableWindowLightStatusBarRes: Int get() = 0
}
