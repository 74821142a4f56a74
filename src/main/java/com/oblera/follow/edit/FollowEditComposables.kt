/*
 * Draws pieces of the follow edit screen in Jetpack Compose: a followed item's row, which pairs a
 * one-line title with FollowButtonWithIcon, the icon for a notification level, and a full-screen
 * loading overlay. Sample items at the end feed previews, both flat and under one header.
 */
package com.oblera.follow.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.oblera.follow.FollowContext
import com.oblera.follow.R
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.settings.UiFollowItemsWithHeader
import com.oblera.publishing.hermes.ui.common.UiFollowItem

/** A followed item's row: its title, and its follow button with the notification level's icon. */
@Composable
fun FollowingItem(
    followItem: UiFollowItem,
    modifier: Modifier,
    onButtonClick: (UiFollowItem) -> Unit,
    notificationIconClick: (UiFollowItem) -> Unit,
) {
    // The 16dp horizontal padding is added after the caller's modifier, and SpaceBetween keeps the
    // button at the right edge.
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = followItem.title,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.base_text_color),
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        FollowButtonWithIcon(
            uiFollowItem = followItem,
            buttonText = stringResource(if (followItem.isFollowed) R.string.following_podcast else R.string.follow_podcast),
            onButtonClick = onButtonClick,
            notificationIconClick = notificationIconClick,
            showNotificationIcon = followItem.isFollowed,
        )
    }
}

/** The icon of a notification level: all, important only, or none. */
@Composable
fun FollowItemPriorityIcon(notificationImportanceLevel: Int, modifier: Modifier, color: Color, tint: Color) {
    // ALL and MOST share one icon, NONE and MUTED another, so the five levels named here show as
    // three icons; an item stored with NONE.importance gets ic_no_notifications.
    val icon = when (FollowNotifications.fromImportance(notificationImportanceLevel)) {
        FollowNotifications.ALL, FollowNotifications.MOST -> R.drawable.ic_all_notifications
        FollowNotifications.IMPORTANT -> R.drawable.ic_important_notifications
        FollowNotifications.NONE, FollowNotifications.MUTED -> R.drawable.ic_no_notifications
    }
    // The box is filled with the given color at 10% alpha behind the icon; contentDescription is
    // null, so the icon has no spoken label.
    Box(modifier = modifier.background(color.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
        Icon(painterResource(icon), contentDescription = null, tint = tint, modifier = Modifier.padding(4.dp))
    }
}

/** Covers the list while it loads. */
@Composable
fun ProgressOverlay(backgroundColor: Color) {
    // Fills all available space with backgroundColor, covering the list beneath as far as that
    // color is opaque.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(R.color.follow_item_content_color))
    }
}

/** Sample items for the previews. */
val followItems: List<UiFollowItem> = listOf(
    UiFollowItem("traffic", FollowNotifications.ALL.importance, "sa", FollowContext.Article.context, "tag", "Traffic", true),
    UiFollowItem("harbour", FollowNotifications.NONE.importance, "sa", FollowContext.Article.context, "tag", "Harbour", true),
)

/**
 * Wraps the same sample items under a single Topics header for previews of the grouped list.
 */
val followItemsWithContextHeaders: List<UiFollowItemsWithHeader> = listOf(UiFollowItemsWithHeader("Topics", followItems))
