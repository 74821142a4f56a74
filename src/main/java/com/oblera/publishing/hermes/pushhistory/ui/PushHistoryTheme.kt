/*
 * Reads the push-history title and timestamp styles from composition locals, so callers need an
 * enclosing theme provider.
 */
package com.oblera.publishing.hermes.pushhistory.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object PushHistoryTheme {
    val titleStyle: TitleStyle
        @Composable @ReadOnlyComposable
        get() = LocalTitleStyle.current

    val timestampStyle: TimestampStyle
        @Composable @ReadOnlyComposable
        get() = LocalTimestampStyle.current
}
