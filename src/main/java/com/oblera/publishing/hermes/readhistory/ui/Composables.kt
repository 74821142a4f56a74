/*
 * Renders the read-history screen with Jetpack Compose. The entry composable collects the loading
 * flag and item list from the view model, applies the read-history theme and hands both to the
 * screen. The screen shows a progress view, an empty view or a scrolling column of rows. Each row
 * reports its own item through the click callback. The screen also reports its scroll offset
 * outward and runs caller-requested scroll-to-top animations. Two previews render sample rows, one
 * set with images and one without.
 */
package com.oblera.publishing.hermes.readhistory.ui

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.oblera.publishing.hermes.readhistory.R
import com.oblera.publishing.hermes.readhistory.ReadHistoryViewModel
import com.oblera.publishing.hermes.readhistory.model.ReadHistoryItemUiState
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors

/**
 * Wires only the view-model state and click callback; scroll reporting is a no-op and
 * shouldScrollToTop is fixed at false, so the scroll-to-top path never runs from here.
 */
@Composable
fun ReadHistoryFragmentComposable(
    baseMaterialThemeColors: BaseMaterial3ThemeColors,
    readHistoryViewModel: ReadHistoryViewModel,
    config: ReadHistoryThemeConfig?,
    onReadHistoryClick: (ReadHistoryItemUiState) -> Unit
) {
    // collectAsState recomposes this composable on every emission, so a new list or loading flag
    // redraws the screen below.
    val dataState by readHistoryViewModel.dataSate.collectAsState()
    val isLoadingState by readHistoryViewModel.isLoading.collectAsState()

    // Rows read ReadHistoryTheme for colors and text styles, so they must be composed inside this
    // theme wrapper.
    ReadHistoryThemeComposable(baseMaterialThemeColors, config) {

        ReadHistoryScreenComposable(
            isLoadingState,
            items = dataState,
            onReadHistoryClick = onReadHistoryClick,
            onScrollStateValueChanged = {},
            shouldScrollToTop = false,
            onScrolledToTop = {}
        )
    }
}

/**
 * showDividers defaults to true; callers choose between dividers and fixed spacing between rows.
 */
@Composable
fun ReadHistoryScreenComposable(
    isLoading: Boolean,
    showDividers: Boolean = true,
    items: List<ReadHistoryItemUiState>,
    onReadHistoryClick: (ReadHistoryItemUiState) -> Unit,
    onScrollStateValueChanged: (Int) -> Unit,
    shouldScrollToTop: Boolean,
    onScrolledToTop: () -> Unit
) {
    // The remembered state keeps the scroll position across recompositions. While loading or empty
    // it is not attached to anything and stays at 0.
    val scrollState = rememberScrollState()

    // Reading scrollState.value here makes every scroll change restart the effect, which forwards
    // the current pixel offset. For example, scrolling 240px down delivers 240.
    LaunchedEffect(scrollState.value) {
        onScrollStateValueChanged(scrollState.value)
    }

    // Keyed on the flag, so the effect restarts only when the flag changes value. onScrolledToTop
    // runs only after the animation finishes, letting the caller reset the flag to false; if the
    // flag stays true, a later request will not animate again. Leaving composition mid-animation
    // cancels the coroutine and skips the callback.
    LaunchedEffect(shouldScrollToTop) {
        if (shouldScrollToTop) {
            scrollState.animateScrollTo(0)
            onScrolledToTop()
        }
    }

    // Loading takes precedence, so even a non-empty list is hidden behind the progress view.
    if (isLoading) {
        ReadHistoryScreenProgressComposable()
    } else {
        if (items.isEmpty()) {
            ReadHistoryScreenEmptyComposable()
        } else {
            // A scrollable Column composes every row at once rather than lazily, so the cost grows
            // with the length of the list.
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                items.forEachIndexed { index, item ->
                    ReadHistoryItemComposable(item, onReadHistoryClick)
                    // With dividers, one goes between rows only; for 3 items, indices 0 and 1 get
                    // one each and the last gets none, giving 2. Without dividers, a 12dp spacer
                    // follows every row including the last, giving 3.
                    if (showDividers) {
                        if (index < items.size - 1) {
                            HorizontalDivider()
                        }
                    } else {
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}

/**
 * Draws one history entry: a weighted text column on the left and an optional 96dp thumbnail on
 * the right.
 */
@Composable
fun ReadHistoryItemComposable(
    readHistory: ReadHistoryItemUiState,
    onReadHistoryClick: (ReadHistoryItemUiState) -> Unit
) {
    // Remembered so that press interactions and the ripple survive recomposition of the row.
    val source = remember { MutableInteractionSource() }
    val indication = ripple()

    // clickable comes before background and padding, so the ripple and tap area cover the whole
    // padded row. background also precedes padding, so its color fills the padding as well.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = source,
                indication = indication,
            ) {
                onReadHistoryClick(readHistory)
            }
            .background(color = ReadHistoryTheme.colors.itemBackgroundColor)
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text the width left after the thumbnail, so long titles wrap
        // instead of squeezing the 96dp image.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = readHistory.title,
                color = ReadHistoryTheme.colors.itemTextColor,
                fontSize = ReadHistoryTheme.titleStyle.fontSize,
                fontFamily = ReadHistoryTheme.titleStyle.fontFamily,
                letterSpacing = ReadHistoryTheme.titleStyle.letterSpacing,
            )
            // This gap is always added, even when no timestamp follows it.
            Spacer(Modifier.height(8.dp))

            // The timestamp renders only when created is non-null. The theme's textAllCaps flag
            // uppercases it, and it is clipped to a single line.
            readHistory.created?.run {
                Text(
                    text = if (ReadHistoryTheme.timestampStyle.textAllCaps) this.uppercase() else this,
                    color = ReadHistoryTheme.colors.itemTimestampColor,
                    fontSize = ReadHistoryTheme.timestampStyle.fontSize,
                    fontFamily = ReadHistoryTheme.timestampStyle.fontFamily,
                    letterSpacing = ReadHistoryTheme.timestampStyle.letterSpacing,
                    maxLines = 1
                )
            }
        }

        // The thumbnail appears only for a non-null image. The neutral background fills the 96dp
        // square behind it, and a null contentDescription marks it as decorative.
        readHistory.image?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(96.dp)
                    .height(96.dp)
                    .background(color = colorResource(id = R.color.base_color_neutral_2)),
            )
        }
    }
}

/**
 * Shows three rows with images, dividers and timestamps under the preview theme colors.
 */
@Preview
@Composable
private fun ReadHistoryViewPreview() {
    ReadHistoryThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        ReadHistoryScreenComposable(
            isLoading = false,
            items = listOf(
                ReadHistoryItemUiState(
                    articleId = "articleId1",
                    title = "Startup moves into large new premises, plans hiring spree",
                    created = "3 min ago",
                    image = "https://images.pexels.com/photos/837356/pexels-photo-837356.jpeg?auto=compress&cs=tinysrgb&h=650&w=940"
                ),
                ReadHistoryItemUiState(
                    articleId = "articleId2",
                    title = "Category 4 Hurricane Laura hits southwest Louisiana",
                    created = "1 hour ago",
                    image = "https://images.pexels.com/photos/691668/pexels-photo-691668.jpeg?auto=compress&cs=tinysrgb&h=650&w=940"
                ),
                ReadHistoryItemUiState(
                    articleId = "articleId3",
                    title = "Accusers, Sticklers and Other Thorns in Hollywood’s Side",
                    created = "Yesterday",
                    image = "https://images.pexels.com/photos/1835253/pexels-photo-1835253.jpeg?auto=compress&cs=tinysrgb&h=650&w=940"
                )
            ),
            onReadHistoryClick = {},
            onScrollStateValueChanged = {},
            shouldScrollToTop = false,
            onScrolledToTop = {}
        )
    }
}

/**
 * Same rows without images, so each text column spans the full row width.
 */
@Preview
@Composable
private fun ReadHistoryViewNoImagePreview() {
    ReadHistoryThemeComposable(BaseMaterial3ThemeColors.previewDefault()) {
        ReadHistoryScreenComposable(
            isLoading = false,
            items = listOf(
                ReadHistoryItemUiState(
                    articleId = "articleId1",
                    title = "Startup moves into large new premises, plans hiring spree",
                    created = "3 min ago",
                    image = null
                ),
                ReadHistoryItemUiState(
                    articleId = "articleId2",
                    title = "Category 4 Hurricane Laura hits southwest Louisiana",
                    created = "1 hour ago",
                    image = null
                ),
                ReadHistoryItemUiState(
                    articleId = "articleId3",
                    title = "Accusers, Sticklers and Other Thorns in Hollywood’s Side",
                    created = "Yesterday",
                    image = null
                )
            ),
            onReadHistoryClick = {},
            onScrollStateValueChanged = {},
            shouldScrollToTop = false,
            onScrolledToTop = {}
        )
    }
}
