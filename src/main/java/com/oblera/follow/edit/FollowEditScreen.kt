/*
 * Shows either an empty-state message or the followed-items list, depending on edit mode and list
 * size, and hands both click callbacks to FollowedItemsView unchanged. The two previews cover one
 * branch each.
 */
package com.oblera.follow.edit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.oblera.follow.FollowedItemsView
import com.oblera.follow.R
import com.oblera.publishing.hermes.component.EmptyViewComposable
import com.oblera.publishing.hermes.ui.common.UiFollowItem

@Composable
fun FollowEditScreen(
    items: List<UiFollowItem>,
    isEditing: Boolean,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The empty state shows only outside edit mode; in edit mode an empty list still goes to
    // FollowedItemsView.
    if (!isEditing && items.isEmpty()) {
        EmptyViewComposable(stringResource(R.string.follow_empty_state_title), stringResource(R.string.follow_empty_state_subtitle), null)
    } else {
        FollowedItemsView(isEditing, items, onButtonClick, notificationIconClick, modifier)
    }
}

@Preview
@Composable
fun FollowEditScreenPreview() {
    // Preview of edit mode over the sample followItems list, with no-op callbacks.
    FollowEditScreen(
        followItems,
        true,
        {},
        {},
        Modifier.fillMaxSize()
    )
}

@Preview
@Composable
fun FollowEditScreenPreviewEmptyList() {
    // An empty list with editing off, so this preview takes the empty-state branch.
    FollowEditScreen(
        listOf(),
        false,
        {},
        {},
        Modifier.fillMaxSize()
    )
}
