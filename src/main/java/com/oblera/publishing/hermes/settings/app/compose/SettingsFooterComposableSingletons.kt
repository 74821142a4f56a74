/*
 * Supplies a fixed composable lambda that renders SettingsFooterComposable with literal arguments.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.runtime.Composable

internal val settingsFooterContent: @Composable () -> Unit = @Composable {
  SettingsFooterComposable("A159.0", 123123L)
}
