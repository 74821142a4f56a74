/*
 * Supplies two preview renderings of PreferenceSwitchComposable that differ only in isChecked,
 * false then true. Both share the same key and title and have no-op action and click callbacks.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.core.settings.PreferenceItem

// Preview content for the switch preference row.
object ComposableSingletonsPreferenceSwitchComposable {
  internal val switchOffLambda: @Composable (() -> Unit) = {
    PreferenceSwitchComposable(
      item = PreferenceItem.Switch(
        key = "key",
        title = "Title title",
        isChecked = false,
        action = {}
      ),
      onItemClicked = {}
    )
  }

  /**
   * Same item as above with isChecked set to true, showing the switch in its on state.
   */
  internal val switchOnLambda: @Composable (() -> Unit) = {
    PreferenceSwitchComposable(
      item = PreferenceItem.Switch(
        key = "key",
        title = "Title title",
        isChecked = true,
        action = {}
      ),
      onItemClicked = {}
    )
  }
}
