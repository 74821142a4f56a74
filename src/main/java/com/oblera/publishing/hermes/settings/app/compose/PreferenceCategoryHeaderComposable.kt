/*
 * Draws the header row for one preference category, with a bold one-line label followed by an
 * optional icon. Each part is emitted only when its category value is non-null, so a category with
 * neither yields an empty row. The two previews wrap the header in the settings theme to show it
 * with and without an icon.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
public fun PreferenceCategoryHeaderComposable(
    category: PreferenceCategory,
    modifier: Modifier = Modifier,
) {
    // The row centres its children vertically, so the 24dp icon and the 14sp text line up on their
    // midlines. The caller's modifier applies to the row only.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // If name is null, no text is emitted and any icon sits at the row's start, because of
        // Arrangement.Start.
        category.name?.let {
            // weight(1f) gives the text whatever width is left after the icon, which pushes the
            // icon to the end. A long name is cut to one line ending in an ellipsis.
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = SettingsTheme.colors.categoryTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The icon is a drawable resource id handed to painterResource. The null content
        // description marks the image as decorative for accessibility services.
        category.icon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.height(24.dp),
            )
        }
    }
}

/**
 * Both previews build the same theme from previewDefault colours and differ only in whether the
 * category carries an icon.
 */
@Preview(name = "Header with title", showBackground = true)
@Composable
private fun OnlyTitle() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        ),
    ) {
        PreferenceCategoryHeaderComposable(
            category = PreferenceCategory(title = "Newsletters"),
        )
    }
}

@Preview(name = "Header with title and icon", showBackground = true)
@Composable
private fun TitleWithIcon() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        ),
    ) {
        PreferenceCategoryHeaderComposable(
            category = PreferenceCategory(
                title = "Newsletters",
                icon = R.drawable.ic_arrow_down_24,
            ),
        )
    }
}
