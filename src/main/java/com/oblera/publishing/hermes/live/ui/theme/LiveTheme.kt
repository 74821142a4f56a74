package com.oblera.publishing.hermes.live.ui.theme

import androidx.compose.runtime.Composable

/**
 * LiveTheme.
 *
 * Holds the current theme values provided through composition locals.
 */
object LiveTheme {
    /**
     * Each getter reads a composition local, so it works only from composable code and returns the
     * nearest provided value.
     */
    val colors: LiveColors
        @Composable
        get() = localLiveColors.current

    val typography: LiveTypography
        @Composable
        get() = localLiveTypography.current

    val components: LiveComponents
        @Composable
        get() = localLiveComponents.current
}
