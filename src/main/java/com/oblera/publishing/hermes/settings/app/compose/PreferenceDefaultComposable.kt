/*
 * Renders one settings row for a PreferenceItem.Default: an optional start icon, a title with an
 * optional description stacked in a column that fills the remaining width, and an optional end
 * icon. A tap anywhere on the row hands the same item back through onItemClicked, and no press
 * feedback is drawn. The private previews wrap the row in SettingsThemeComposable built from
 * preview colors. Each preview covers one mix of title, description and start icon.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * The caller decides what a tap does: the row passes back the whole item, and item.action is never
 * invoked in this function.
 */
@Composable
fun PreferenceDefaultComposable(
    item: PreferenceItem.Default,
    onItemClicked: (PreferenceItem.Default) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes before clickable, so the 10dp gap above the row is not part of the tappable
    // area. indication = null removes the ripple. The interaction source is remembered so the same
    // instance is kept across recompositions.
    Row(
        modifier = modifier
            .padding(top = 10.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onItemClicked(item) },
        verticalAlignment = Alignment.Top
    ) {
        // The icon is drawn only when the resource id is non-null. With no start icon, the text
        // column starts flush at the row's leading edge. The 8dp end padding separates the icon
        // from the title.
        item.startIcon?.let { startIcon ->
            Image(
                painter = painterResource(startIcon),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .padding(end = 8.dp)
            )
        }
        // weight(1f) gives the text column all the width left over after the icons. This keeps the
        // end icon at the far edge for short titles and stops long text from pushing it off the
        // row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is held to one line and ends in an ellipsis when too long. The bold flag
            // also applies to the description below.
            Text(
                text = item.title,
                color = SettingsTheme.colors.text,
                fontSize = 16.sp,
                fontWeight = if(item.bold) FontWeight.Bold else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A description shows up to four lines and is cut off without an ellipsis. When it is
            // null, spacedBy adds no 6dp gap, because spacing only goes between children that are
            // present.
            item.description?.let { description ->
                Text(
                    text = description,
                    color = SettingsTheme.colors.itemDescription,
                    fontSize = 12.sp,
                    fontWeight = if(item.bold) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Clip,
                    maxLines = 4,
                )
            }
        }
        // The end icon mirrors the start icon, with its 8dp padding on the side facing the text.
        item.endIcon?.let { endIcon ->
            Image(
                painter = painterResource(endIcon),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .padding(start = 8.dp)
            )
        }
    }
}

/**
 * The preview items pass an empty action and an empty click handler, so tapping a preview does
 * nothing.
 */
@PreviewMaterial3Theme
@Composable
private fun OnlyTitle() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()
        ),
    ) {
        PreferenceDefaultComposable(
            item = PreferenceItem.Default(
                title = "Item with icon and title",
                action = {}
            ),
            onItemClicked = {}
        )
    }
}

/**
 * Shows the two-line layout: the smaller description sits 6dp below the title.
 */
@PreviewMaterial3Theme
@Composable
private fun TitleWithDescription() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()
        ),
    ) {
        PreferenceDefaultComposable(
            item = PreferenceItem.Default(
                title = "Item with icon and title",
                description = "This is a description",
                action = {}
            ),
            onItemClicked = {}
        )
    }
}

/**
 * Uses a drawable from this module as the start icon to show the icon-to-title spacing.
 */
@PreviewMaterial3Theme
@Composable
private fun TitleWithIcon() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()
        ),
    ) {
        PreferenceDefaultComposable(
            item = PreferenceItem.Default(
                startIcon = R.drawable.ic_close,
                title = "Item with icon and title",
                action = {}
            ),
            onItemClicked = {}
        )
    }
}

/**
 * Shows every optional slot except the end icon filled at once.
 */
@PreviewMaterial3Theme
@Composable
private fun TitleDescriptionAndIcon() {
    SettingsThemeComposable(
        baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(
            baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault()
        ),
    ) {
        PreferenceDefaultComposable(
            item = PreferenceItem.Default(
                startIcon = R.drawable.ic_close,
                title = "Item with icon and title",
                description = "This is a description",
                action = {}
            ),
            onItemClicked = {}
        )
    }
}
