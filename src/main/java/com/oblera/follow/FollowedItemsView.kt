/*
 * Shows a list of follow items on the follow screen's background colour and lays a progress
 * overlay over it while loading. A preview renders it with sample items.
 */
package com.oblera.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.oblera.follow.edit.FollowItemList
import com.oblera.follow.edit.ProgressOverlay
import com.oblera.follow.edit.followItems
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.view.compose.ThemePreviews

@Composable
fun FollowedItemsView(
    isLoading: Boolean,
    items: List<UiFollowItem>,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same colour goes to the overlay, so the overlay blends with the box beneath it instead
    // of showing another shade.
    val backgroundColor = colorResource(R.color.follow_screen_background)
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // The list is composed even while loading, so items stay in place behind the overlay,
        // which comes after it to draw on top.
        FollowItemList(items, onButtonClick, notificationIconClick)
        if (isLoading) ProgressOverlay(backgroundColor = backgroundColor)
    }
}

@ThemePreviews
@Composable
fun FollowedItemsViewPreview() {
    // The preview passes isLoading as false with no-op handlers, so it shows only the plain list
    // and never the overlay.
    FollowedItemsView(false, followItems, {}, {})
}
