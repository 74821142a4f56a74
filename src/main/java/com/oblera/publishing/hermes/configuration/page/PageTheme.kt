package com.oblera.publishing.hermes.configuration.page

import androidx.annotation.ColorInt
import com.oblera.publishing.markup.model.Symbol

interface PageTheme {
  @get:ColorInt
  val toolbarColor: Int

  @get:ColorInt
  val toolbarUnderlineColor: Int

  @get:ColorInt
  val bgColor: Int

  /**
   * Defaults to null, so implementers need not supply a progress bar colour.
   */
  @ColorInt
  fun getProgressBarColor(): Int? = null

  val markupSymbols: Map<String, Symbol>
}
