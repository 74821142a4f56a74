/*
 * Renders the menu's sections in Compose from a UI state. MenuSections picks the Success, Error or
 * Loading view. Sections stacks the top-level items in a column. Section recursively draws a
 * divider, an optional title and the item's children, and SectionMenuItem draws one clickable row.
 * The icon map and the click callback are passed down unchanged through every level, and each row
 * looks up its icon by the item's iconKey.
 */
package com.oblera.publishing.hermes.menu.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.publishing.hermes.configuration.MenuIcon
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.model.MenuItem
import com.oblera.publishing.hermes.menu.state.MenuSectionsUiState
import com.oblera.publishing.hermes.menu.theme.MenuTheme

/**
 * The tag is applied only to the Success column, so tests can find it only after the sections have
 * loaded.
 */
private const val MENU_SECTIONS_TEST_TAG: String = "menuSectionsTestTag"

@Composable
fun MenuSections(
    uiState: MenuSectionsUiState,
    onSectionItemClicked: (MenuItem) -> Unit,
    onRefreshMenuSections: () -> Unit,
) {
    // Only Error receives the refresh callback, so a retry can be triggered only from that view.
    when (uiState) {
        is MenuSectionsUiState.Success -> Sections(
            items = uiState.sections.sections,
            menuIcons = uiState.menuIcons,
            onItemClicked = onSectionItemClicked,
            modifier = Modifier.testTag(MENU_SECTIONS_TEST_TAG)
        )

        is MenuSectionsUiState.Error -> MenuSectionsError(
            onRefreshMenuSections = onRefreshMenuSections
        )

        is MenuSectionsUiState.Loading -> MenuSectionsLoading()
    }
}

@Composable
fun Sections(
    items: List<MenuItem>,
    menuIcons: Map<String, MenuIcon>,
    onItemClicked: (MenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // showDivider is false only at index 0, so no divider sits above the first section; for
        // example, three sections draw two dividers between them.
        items.forEachIndexed { index, item ->
            Section(
                item = item,
                menuIcons = menuIcons,
                onItemClicked = onItemClicked,
                showDivider = index != 0
            )
        }
    }
}

/**
 * The default color is used only for top-level sections; nested sections are called with the
 * default text color instead.
 */
@Composable
private fun Section(
    item: MenuItem,
    menuIcons: Map<String, MenuIcon>,
    onItemClicked: (MenuItem) -> Unit,
    color: Color = colorResource(id = R.color.menu_text_section_color),
    showDivider: Boolean = true,
) {
    if (showDivider) {
        Divider(
            thickness = 1.dp,
            color = colorResource(id = R.color.component_separator_color),
        )
    }

    // With an empty title, no header is drawn and the children follow directly under the divider.
    if (item.title.isNotEmpty()) {
        SectionTitle(title = item.title, color = color)
    }

    // Non-grouped children that have their own items are rendered as nested sections
    item.items.forEachIndexed { index, item ->
        if (!item.grouped && item.items.isNotEmpty()) {
            // The nested call starts its own index count, so its first child gets no divider, and
            // the inner item shadows the outer parameter.
            Section(
                item = item,
                menuIcons = menuIcons,
                onItemClicked = onItemClicked,
                color = colorResource(id = R.color.menu_text_default_color),
                showDivider = index != 0
            )
        } else {
            // Grouped children and childless children both become a single row, even when a
            // grouped child has items of its own; tapping the row passes that child to
            // onItemClicked.
            SectionMenuItem(item = item, menuIcons = menuIcons, onItemClicked = onItemClicked)

            // Comparing with true means only an explicit true draws the separator under the row.
            if (item.showSeparator == true) {
                Divider(
                    thickness = 1.dp,
                    color = colorResource(id = R.color.menu_section_separator_color)
                )
            }
        }
    }

    // Every Section call adds this gap, so a nested section ending its parent's list leaves 16.dp
    // of space, from two 8.dp gaps.
    Spacer(modifier = Modifier.height(height = 8.dp))
}

@Composable
fun SectionTitle(title: String, color: Color) {
    Text(
        text = title,
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 16.dp
        ),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun SectionMenuItem(
    item: MenuItem,
    menuIcons: Map<String, MenuIcon>,
    onItemClicked: (MenuItem) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable { onItemClicked(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing key draws no icon and no end padding, so the title starts at the row's 16.dp
        // left padding.
        menuIcons[item.iconKey]?.let { icon ->
            Icon(
                painter = painterResource(id = icon.drawableId),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = MenuTheme.colors.text
            )
        }

        Text(
            text = item.title,
            modifier = Modifier.padding(vertical = 16.dp),
            color = MenuTheme.colors.text,
            fontSize = 14.sp,
        )

        if (item.showIndicator) {
            // If both showIndicator and grouped are set, the two weight(1f) spacers split the free
            // width equally, so the badge sits midway and the arrow ends the row.
            Spacer(modifier = Modifier.weight(1f))
            Badge(
                modifier = Modifier.padding(end = 16.dp),
                backgroundColor = colorResource(id = R.color.menu_section_badge_color)
            )
        }

        if (item.grouped) {
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(id = R.drawable.arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.component_separator_color))
            )
        }
    }
}
