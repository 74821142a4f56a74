/*
 * Provides two preview renderings of PreferenceCategoryHeaderComposable, both with an empty
 * preferences list. One category has only a title, and the other also sets a drawable icon.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.settings.R

// Preview content for the preference category header.
object ComposableSingletonsPreferenceCategoryHeaderComposable {
  internal val headerWithoutIconLambda: @Composable (() -> Unit) = {
    PreferenceCategoryHeaderComposable(
      category = PreferenceCategory(title = "Title title", preferences = emptyList())
    )
  }

  /**
   * Differs from the lambda above only by the icon argument, so the two show the header with and
   * without an icon.
   */
  internal val headerWithIconLambda: @Composable (() -> Unit) = {
    PreferenceCategoryHeaderComposable(
      category = PreferenceCategory(
        title = "Title title",
        icon = R.drawable.logo_oblera_large_media,
        preferences = emptyList()
      )
    )
  }
}
