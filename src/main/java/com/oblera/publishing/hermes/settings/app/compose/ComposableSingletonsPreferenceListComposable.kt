/*
 * Supplies four preview renderings of PreferenceListComposable, crossing a description and an
 * arrow endIcon the same way as the default-row previews. Every item has an empty items list while
 * selectedItemId is still "1", so the selection matches no entry. All click listeners are no-ops.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R

// Preview content for the list preference row.
object ComposableSingletonsPreferenceListComposable {
  /**
   * Two listeners, itemActionClickListener and menuActionClickListener, are passed alongside the
   * composable's own onItemClicked, and here all three are empty.
   */
  internal val emptyListLambda: @Composable (() -> Unit) = {
    PreferenceListComposable(
      item = PreferenceItem.PreferenceList(
        title = "Title which can be long long long long long long long",
        selectedItemId = "1",
        items = emptyList(),
        itemActionClickListener = {},
        menuActionClickListener = {}
      ),
      onItemClicked = {}
    )
  }

  internal val emptyListWithDescriptionLambda: @Composable (() -> Unit) = {
    PreferenceListComposable(
      item = PreferenceItem.PreferenceList(
        title = "Title which can be long long long long long long long",
        description = "Description",
        selectedItemId = "1",
        items = emptyList(),
        itemActionClickListener = {},
        menuActionClickListener = {}
      ),
      onItemClicked = {}
    )
  }

  /**
   * endIcon sits between the two listeners, but as a named argument its position has no effect.
   */
  internal val emptyListWithArrowLambda: @Composable (() -> Unit) = {
    PreferenceListComposable(
      item = PreferenceItem.PreferenceList(
        title = "Title which can be long long long long long long long",
        selectedItemId = "1",
        items = emptyList(),
        itemActionClickListener = {},
        endIcon = R.drawable.ic_preferences_arrow_forward,
        menuActionClickListener = {}
      ),
      onItemClicked = {}
    )
  }

  /**
   * Combines the description and the endIcon, the only list variant with both.
   */
  internal val emptyListWithArrowAndDescriptionLambda: @Composable (() -> Unit) = {
    PreferenceListComposable(
      item = PreferenceItem.PreferenceList(
        title = "Title which can be long long long long long long long",
        description = "Description",
        selectedItemId = "1",
        items = emptyList(),
        itemActionClickListener = {},
        endIcon = R.drawable.ic_preferences_arrow_forward,
        menuActionClickListener = {}
      ),
      onItemClicked = {}
    )
  }
}
