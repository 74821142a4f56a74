/*
 * Renders followed items grouped under context headers, or a progress overlay in their place while
 * loading. Each group adds one pinned header row, then one row per item. Both click callbacks are
 * passed unchanged to every row, so the caller decides what a tap does. The two previews show both
 * states using the same sample data.
 */
package com.oblera.follow.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblera.follow.R
import com.oblera.follow.edit.FollowItem
import com.oblera.follow.edit.ProgressOverlay
import com.oblera.follow.edit.followItemsWithContextHeaders
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/**
 * The header text is cut to one line with an ellipsis. An empty items list yields an empty
 * scrollable column rather than a placeholder.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FollowedItemsWithHeaderView(
    showProgress: Boolean,
    items: List<UiFollowItemsWithHeader>,
    onButtonClick: (uiFollowItem: UiFollowItem) -> Unit,
    notificationIconClick: (uiFollowItem: UiFollowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // One color backs the box, the overlay and each header, so a pinned header hides the rows
    // scrolling beneath it instead of letting them show through.
    val backgroundColor = colorResource(R.color.follow_screen_background)
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // While showProgress is true the list is not composed at all, so its default remembered
        // scroll position is discarded across a loading phase.
        if (showProgress) {
            ProgressOverlay(backgroundColor = backgroundColor)
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                for (item in items) {
                    // stickyHeader needs the ExperimentalFoundationApi opt-in above; each header
                    // stays at the top until the next group's header pushes it off.
                    stickyHeader {
                        Text(
                            text = item.headerContext,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = backgroundColor)
                                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            color = colorResource(R.color.base_color_primary_0),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // Rows get no key, so Compose tracks them by position, and inserting a group
                    // shifts the slot that every later row maps to.
                    for (uiFollowItem in item.uiFollowItems) {
                        item {
                            FollowItem(
                                uiFollowItem,
                                onButtonClick,
                                notificationIconClick
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FollowedItemsWithHeaderViewPreview() {
    FollowedItemsWithHeaderView(
        showProgress = false,
        items = followItemsWithContextHeaders,
        onButtonClick = {},
        notificationIconClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun FollowedItemsWithHeaderViewPreviewWithProgress() {
    FollowedItemsWithHeaderView(
        showProgress = true,
        items = followItemsWithContextHeaders,
        onButtonClick = {},
        notificationIconClick = {},
    )
}
