/*
 * Supplies a fixed composable lambda that renders SaPinnedLabelComposable with no arguments.
 */
package com.oblera.publishing.hermes.sa.live

import androidx.compose.runtime.Composable

internal val pinnedLabelContent: @Composable () -> Unit = @Composable {
  SaPinnedLabelComposable()
}
