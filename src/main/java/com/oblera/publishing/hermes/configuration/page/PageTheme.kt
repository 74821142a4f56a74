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
}
