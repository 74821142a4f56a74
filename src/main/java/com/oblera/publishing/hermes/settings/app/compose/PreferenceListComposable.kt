/*
 * Draws one list-type preference as a tappable row: an optional leading icon, a title with an
 * optional description under it, and an optional trailing icon. Tapping anywhere in the row hands
 * the item back to the caller's callback, so the caller decides what happens next. Colors are read
 * from SettingsTheme, which every preview provides by wrapping the row in SettingsThemeComposable.
 * The private previews cover a title alone, a title with a description, a title with a trailing
 * icon, and all three together.
 */
package com.oblera.publishing.hermes.settings.app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.core.settings.PreferenceItem
import com.oblera.publishing.hermes.settings.R
import com.oblera.publishing.hermes.settings.theme.SettingsTheme
import com.oblera.publishing.hermes.settings.theme.SettingsThemeComposable
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * The caller's modifier is applied before the 8dp top padding and the click handler, so a
 * background passed in (as the previews do) also fills the padded area and the whole row is
 * tappable.
 */
@Composable
fun PreferenceListComposable(
    item: PreferenceItem.PreferenceList,
    onItemClicked: (PreferenceItem.PreferenceList) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source is kept across recompositions instead of a new one
    // being made each time.
    val interactionSource = remember { MutableInteractionSource() }

    // Clickable row without a ripple indication
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(top = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Passes back the same item the row was given, not a selected entry from its
                // items, so the callback chooses what to open.
                onItemClicked(item)
            }
    ) {
        // startIcon is a drawable resource id; when it is null no image is drawn and the text
        // column starts at the row's left edge. The padding comes after height(24.dp), so it sits
        // inside the 24dp: with 4dp on top the drawable gets 20dp of height.
        item.startIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .padding(top = 4.dp, end = 8.dp)
            )
        }
        // weight(1f) gives the text column whatever width is left after the icons are measured, so
        // the end icon stays at the right edge and a long title is cut off instead of pushing the
        // icon out.
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            modifier = Modifier.weight(1f)
        ) {
            // Only one line is shown; extra text ends in an ellipsis. The bold flag applies to
            // both the title and the description.
            Text(
                text = item.title,
                color = SettingsTheme.colors.text,
                fontWeight = if (item.bold) FontWeight.Bold else FontWeight.Normal,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The description shows at most 4 lines. No overflow is set, so Text's default
            // clipping applies past that.
            item.description?.let {
                Text(
                    text = it,
                    fontWeight = if (item.bold) FontWeight.Bold else FontWeight.Normal,
                    fontSize = 12.sp,
                    color = SettingsTheme.colors.itemDescription,
                    maxLines = 4
                )
            }
        }
        // The 8dp start padding sits inside the 24dp height and keeps the icon apart from the text
        // column.
        item.endIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .padding(start = 8.dp)
            )
        }
    }
}

/**
 * Each preview builds a PreferenceList with an empty items list, the "key" selected id and no
 * listeners. Only title, description and the icons change between previews.
 */
@Preview
@Composable
private fun OnlyTitle() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        PreferenceListComposable(
            item = PreferenceItem.PreferenceList(
                items = emptyList(),
                selectedItemId = "key",
                itemActionClickListener = null,
                menuActionClickListener = null,
                title = "just a title"
            ),
            onItemClicked = {},
            modifier = Modifier.background(SettingsTheme.colors.appBackground)
        )
    }
}

@Preview
@Composable
private fun TitleWithDescription() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        PreferenceListComposable(
            item = PreferenceItem.PreferenceList(
                items = emptyList(),
                selectedItemId = "key",
                itemActionClickListener = null,
                menuActionClickListener = null,
                title = "just a title",
                description = "just a description"
            ),
            onItemClicked = {},
            modifier = Modifier.background(SettingsTheme.colors.appBackground)
        )
    }
}

@Preview
@Composable
private fun TitleWithIcon() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        PreferenceListComposable(
            item = PreferenceItem.PreferenceList(
                items = emptyList(),
                selectedItemId = "key",
                itemActionClickListener = null,
                menuActionClickListener = null,
                title = "just a title",
                endIcon = R.drawable.ic_arrow_forward
            ),
            onItemClicked = {},
            modifier = Modifier.background(SettingsTheme.colors.appBackground)
        )
    }
}

/**
 * This preview uses the white arrow drawable, where TitleWithIcon uses the plain arrow.
 */
@Preview
@Composable
private fun TitleDescriptionAndIcon() {
    SettingsThemeComposable(
        BaseMaterial3ThemeColors.previewDefault(),
        themeConfig = SettingsThemeConfig(baseMaterialThemeColors = BaseMaterial3ThemeColors.previewDefault())
    ) {
        PreferenceListComposable(
            item = PreferenceItem.PreferenceList(
                items = emptyList(),
                selectedItemId = "key",
                itemActionClickListener = null,
                menuActionClickListener = null,
                title = "just a title",
                description = "just a description",
                endIcon = R.drawable.ic_arrow_forward_white
            ),
            onItemClicked = {},
            modifier = Modifier.background(SettingsTheme.colors.appBackground)
        )
    }
}
