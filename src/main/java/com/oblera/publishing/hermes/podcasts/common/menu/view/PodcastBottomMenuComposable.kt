/*
 * Shows the episode menu as a modal bottom sheet. The internal overload is what a page calls: it
 * keeps the sheet state and, while menu data is present, asks the factory for the options, builds
 * the header and renders the public overload, which draws the header texts and one clickable row
 * per option. Clicks go back through the factory, which closes the menu and emits the option's
 * event.
 */
package com.oblera.publishing.hermes.podcasts.common.menu.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.PodcastBottomMenuOptionsFactory
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuHeaderData
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionUi

/** The episode menu: the episode's titles, then one row an option. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastBottomMenuComposable(
    menuOptions: List<PodcastMenuOptionUi>,
    headerData: PodcastMenuHeaderData,
    onDismiss: () -> Unit,
    onMenuOptionClicked: (PodcastMenuOptionUi) -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier,
) {
    // Swiping the sheet away or tapping outside it calls onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, modifier = modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(headerData.podcastTitle, fontWeight = FontWeight.Bold)
            // The second header line appears only when an episode title is present.
            headerData.episodeTitle?.let { Text(it) }
            // Rows keep the order of menuOptions, and each click reports its own option.
            menuOptions.forEach { option -> PodcastMenuOptionItem(option, { onMenuOptionClicked(option) }) }
        }
    }
}

/** A page's episode menu while [menuOptionsData] holds an open one: its options from the factory, acting through the page's events. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PodcastBottomMenuComposable(
    menuOptionsData: PodcastMenuOptionData?,
    onPodcastCommonUiEvent: (PodcastCommonUiEvent) -> Unit,
    onPodcastBottomMenuUiEvent: (PodcastBottomMenuUiEvent) -> Unit,
) {
    // Remembered before the null check, so the state outlives closing and reopening the menu;
    // skipPartiallyExpanded opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Null data means no open menu, so the sheet leaves composition.
    if (menuOptionsData != null) {
        PodcastBottomMenuComposable(
            menuOptions = PodcastBottomMenuOptionsFactory.provideMenuOptionsListUi(menuOptionsData),
            headerData = PodcastMenuHeaderData(menuOptionsData.imageUrl, menuOptionsData.podcastTitle, menuOptionsData.episodeTitle),
            onDismiss = { onPodcastBottomMenuUiEvent(PodcastBottomMenuUiEvent.DismissMenu) },
            onMenuOptionClicked = {
                PodcastBottomMenuOptionsFactory.getMenuOptionAction(it, menuOptionsData, onPodcastBottomMenuUiEvent, onPodcastCommonUiEvent)
            },
            sheetState = sheetState,
        )
    }
}

/**
 * One option row: icon, a 12 dp gap and the title; clickable comes before padding, so the vertical
 * padding is part of the tap area.
 */
@Composable
fun PodcastMenuOptionItem(
    option: PodcastMenuOptionUi,
    onOptionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.fillMaxWidth().clickable(onClick = onOptionClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(option.iconRes), contentDescription = null, Modifier.size(24.dp))
        Spacer(Modifier.width(12.dp))
        Text(stringResource(option.titleRes))
    }
}
