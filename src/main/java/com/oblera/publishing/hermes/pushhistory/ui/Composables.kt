/*
 * Renders the push-history screen with Jetpack Compose. The fragment-level entry collects the view
 * model's list and loading flows as state, wraps the screen in the push-history theme and passes
 * the current values down. The screen shows one of three states: a progress view, an empty view or
 * a lazy list. Each row shows a title, a timestamp and an optional image, and reports taps through
 * the caller's callback. Row text styles are read from PushHistoryTheme, and every caller shown
 * composes the screen inside PushHistoryThemeComposable.
 */
package com.oblera.publishing.hermes.pushhistory.ui

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.pushhistory.PushHistoryViewModel
import com.oblera.publishing.hermes.pushhistory.R
import com.oblera.publishing.hermes.pushhistory.model.PushHistoryItemUiState
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

@Composable
fun PushHistoryFragmentComposable(baseMaterialThemeColors: BaseMaterial3ThemeColors,
                                  pushHistoryViewModel: PushHistoryViewModel,
                                  config: PushHistoryThemeConfig?,
                                  onPushHistoryClick: (PushHistoryItemUiState) -> Unit) {
    // collectAsState keeps a subscription while this composable is in composition, so each new
    // emission recomposes the screen with the latest list.
    val dataState = pushHistoryViewModel.dataSate.collectAsState()
    val isLoading = pushHistoryViewModel.isLoading.collectAsState()
    // config is nullable and is forwarded unchanged to the theme wrapper.
    PushHistoryThemeComposable(baseMaterialThemeColors, config) {
        PushHistoryScreenComposable(isLoading.value, dataState.value, onPushHistoryClick)
    }
}

@Composable
fun PushHistoryScreenComposable(isLoading: Boolean, items: List<PushHistoryItemUiState>, onPushHistoryClick: (PushHistoryItemUiState) -> Unit) {
    // Loading takes priority over data: while isLoading is true the progress view replaces the
    // list even if items is not empty.
    if (isLoading) {
        PushHistoryScreenProgressComposable()
    } else if (items.isEmpty()) {
        PushHistoryScreenEmptyComposable()
    } else {
        LazyColumn {
            // Each entry becomes its own lazy item without a key, so items are identified by their
            // position in the list.
            items.forEachIndexed { index, pushHistory ->
                item {
                    PushHistoryItemComposable(pushHistory, onPushHistoryClick)
                    // A divider follows every row except the last. With two items, index 0 gets a
                    // divider and index 1 does not.
                    if (index < items.size - 1) {
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
fun PushHistoryItemComposable(pushHistory: PushHistoryItemUiState, onPushHistoryClick: (PushHistoryItemUiState) -> Unit) {
    // The interaction source is remembered so the ripple keeps its state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes first in the modifier chain, so the touch target spans the whole row,
    // including the 16dp padding.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onPushHistoryClick(pushHistory) },
            )
            .background(colorResource(id = R.color.push_history_item_background_color))
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width the optional 96dp image leaves free, so
        // long titles wrap rather than push the image aside.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title has no line limit, so it wraps onto as many lines as it needs.
            Text(
                text = pushHistory.title,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.push_history_item_text_color),
                fontSize = PushHistoryTheme.titleStyle.fontSize,
                fontFamily = PushHistoryTheme.titleStyle.fontFamily,
                letterSpacing = PushHistoryTheme.titleStyle.letterSpacing,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // All-caps is applied by uppercasing the string itself, so "27 Jan 2021, 18:27"
            // becomes "27 JAN 2021, 18:27". maxLines = 1 keeps the timestamp on one line.
            Text(
                text = if (PushHistoryTheme.timestampStyle.textAllCaps) pushHistory.created.uppercase() else pushHistory.created,
                color = colorResource(id = R.color.push_history_item_timestamp_color),
                fontSize = PushHistoryTheme.timestampStyle.fontSize,
                fontFamily = PushHistoryTheme.timestampStyle.fontFamily,
                letterSpacing = PushHistoryTheme.timestampStyle.letterSpacing,
                maxLines = 1,
            )
        }
        // The image is composed only for a non-null URL. Without it, the text column fills the
        // whole row.
        if (pushHistory.imageUrl != null) {
            // A null content description treats the image as decorative for accessibility
            // services. The neutral background shows in the 96dp box while the image loads or if
            // loading fails.
            AsyncImage(
                model = pushHistory.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(96.dp)
                    .height(96.dp)
                    .background(colorResource(id = R.color.base_color_neutral_2)),
            )
        }
    }
}

@Preview(name = "New Default. Light Theme", group = "Default configuration", widthDp = 412, heightDp = 920)
@Preview(name = "New Default. Dark Theme", group = "Default configuration", widthDp = 412, heightDp = 920, showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PushHistoryViewPreview() {
    // Sample rows with image URLs, one long title, shown in both light and dark previews.
    PushHistoryThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        var dummyPushHistories = mutableListOf(
            PushHistoryItemUiState("1", "Title 1 with long content that takes more than one line", "27 Jan 2021, 18:27", "https://images.unsplash.com/file-1661882388698-8ce9d190135cimage?dpr=1&auto=format&fit=crop&w=500&q=60&ixid=MnwyMzc0OXwwfDF8c2VhcmNofDR8fGphbnxlbnwwfHx8fDE3MTI2ODQyMDd8MA&ixlib=rb-4.0.3&q=80&w=125", "News", null),
            PushHistoryItemUiState("2", "Title 2", "27 Jan 2021, 18:27", "https://images.unsplash.com/file-1661882388698-8ce9d190135cimage?dpr=1&auto=format&fit=crop&w=500&q=60&ixid=MnwyMzc0OXwwfDF8c2VhcmNofDR8fGphbnxlbnwwfHx8fDE3MTI2ODQyMDd8MA&ixlib=rb-4.0.3&q=80&w=125", "Buisness", null),
        )
        PushHistoryScreenComposable(isLoading = false, items = dummyPushHistories, onPushHistoryClick = {})
    }
}

@Preview(name = "New Default. Light Theme", group = "Default configuration", widthDp = 412, heightDp = 920)
@Preview(name = "New Default. Dark Theme", group = "Default configuration", widthDp = 412, heightDp = 920, showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PushHistoryViewNoImagePreview() {
    PushHistoryThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        // Same samples without images, showing the layout where the text column fills the row.
        var dummyPushHistories = mutableListOf(
            PushHistoryItemUiState("1", "Title 1 with long content that takes more than one line", "27 Jan 2021, 18:27", null, "News", null),
            PushHistoryItemUiState("2", "Title 2", "27 Jan 2021, 18:27", null, "Buisness", null),
        )
        PushHistoryScreenComposable(isLoading = false, items = dummyPushHistories, onPushHistoryClick = {})
    }
}
