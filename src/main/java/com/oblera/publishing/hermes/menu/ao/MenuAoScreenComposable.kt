/*
 * Lays out the alphabetical menu sections in one vertically scrolling column. Each section is a
 * heading followed by its items in the order given. Taps on any item go to the single
 * onItemClicked callback supplied by the caller.
 */
package com.oblera.publishing.hermes.menu.ao

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.configuration.MenuIcon
import com.oblera.publishing.hermes.menu.R
import com.oblera.publishing.hermes.menu.compose.SectionMenuItem
import com.oblera.publishing.hermes.menu.compose.SectionTitle
import com.oblera.publishing.hermes.menu.model.MenuItem

@Composable
internal fun MenuAoScreenComposable(
    sections: List<AoSection>,
    menuIcons: Map<String, MenuIcon>,
    onItemClicked: (MenuItem) -> Unit
) = MaterialTheme {
    // The whole column scrolls as one, so every section and item is composed at once rather than
    // lazily.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        sections.forEachIndexed { index, section ->
            if (index != 0) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = colorResource(R.color.component_separator_color)
                )
            }
            SectionTitle(
                title = section.title.toString(),
                color = colorResource(R.color.preference_category_text_color)
            )
            section.items.forEach { menuItem ->
                SectionMenuItem(
                    item = menuItem,
                    menuIcons = menuIcons,
                    onItemClicked = onItemClicked
                )
            }
            // Added after every section, including the last, leaving 8.dp before the next divider
            // or the end of the column.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
