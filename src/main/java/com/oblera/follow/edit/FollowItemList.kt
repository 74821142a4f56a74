/*
 * Lays out follow items as a lazily scrolled column in which each entry is a fixed-height
 * FollowingItem row followed by a thin divider. FollowItemList builds one lazy item per list
 * element, and FollowItem sizes the row and adds the separator. Both click callbacks travel down
 * unchanged and receive the tapped item.
 */
package com.oblera.follow.edit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.oblera.follow.R
import com.oblera.publishing.hermes.ui.common.UiFollowItem

@Composable
fun FollowItemList(items: List<UiFollowItem>, onButtonClick: (UiFollowItem) -> Unit, notificationIconClick: (UiFollowItem) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        // Each element becomes its own lazy item, so rows are composed only as they scroll into
        // view.
        items.forEach { followItem ->
            item { FollowItem(followItem, onButtonClick, notificationIconClick) }
        }
    }
}

@Composable
fun FollowItem(followItem: UiFollowItem, onButtonClick: (UiFollowItem) -> Unit, notificationIconClick: (UiFollowItem) -> Unit) {
    // Every row has the same 44dp height whatever the item holds, so a long title cannot make one
    // row taller.
    val height = 44.dp
    val modifier = Modifier
        .height(height)
        .fillMaxWidth()

    FollowingItem(followItem, modifier, onButtonClick, notificationIconClick)
    // Comes after every row, the last one included, so the list ends with a separator too.
    RowSeparator()
}

@Composable
private fun RowSeparator() {
    // The color comes from resources and the thickness is fixed at 1dp.
    Divider(
        color = colorResource(id = R.color.follow_item_separator_color),
        thickness = 1.dp
    )
}

@Preview
@Composable
fun FollowingItemListPreview() {
    FollowItemList(
        followItems,
        {},
        {}
    )
}
