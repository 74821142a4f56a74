/*
 * Defines a reusable lazy-list item lambda that draws a horizontal divider in the settings theme's
 * separator color.
 */
package com.oblera.publishing.hermes.settings.app

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.settings.theme.SettingsTheme

internal val settingsDividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        color = SettingsTheme.colors.separatorColor
    )
}
