/*
 * Supplies four preview renderings of PreferenceDefaultComposable over the same long title. They
 * cross two options, a description and a trailing arrow endIcon, to give every combination:
 * neither, description only, arrow only and both. Each item's action and the onItemClicked
 * callback are empty, so taps do nothing.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R

// Preview content for the default preference row.
object ComposableSingletonsPreferenceDefaultComposable {
  /**
   * Only title and action are set, so description and endIcon take whatever defaults
   * PreferenceItem.Default declares.
   */
  internal val defaultLongTitleLambda: @Composable (() -> Unit) = {
    PreferenceDefaultComposable(
      item = PreferenceItem.Default(
        title = "Title which can be long long long long long long long",
        action = {}
      ),
      onItemClicked = {}
    )
  }

  internal val defaultLongTitleDescriptionLambda: @Composable (() -> Unit) = {
    PreferenceDefaultComposable(
      item = PreferenceItem.Default(
        title = "Title which can be long long long long long long long",
        description = "Description description description description description description description ",
        action = {}
      ),
      onItemClicked = {}
    )
  }

  internal val defaultWithArrowLambda: @Composable (() -> Unit) = {
    PreferenceDefaultComposable(
      item = PreferenceItem.Default(
        title = "Title which can be long long long long long long long",
        endIcon = R.drawable.ic_preferences_arrow_forward,
        action = {}
      ),
      onItemClicked = {}
    )
  }

  /**
   * Sets description and endIcon together, the fullest layout of the four.
   */
  internal val defaultWithArrowAndDescriptionLambda: @Composable (() -> Unit) = {
    PreferenceDefaultComposable(
      item = PreferenceItem.Default(
        title = "Title which can be long long long long long long long",
        description = "Description description description description description description description ",
        endIcon = R.drawable.ic_preferences_arrow_forward,
        action = {}
      ),
      onItemClicked = {}
    )
  }
}
