/*
 * Supplies the color-string parser and the Follow-to-UiFollowItem mapping that FollowButtonSpec
 * uses for styling and click handling.
 */
@file:JvmName("FollowButtonSpecKt")

package com.oblera.follow.followbutton

import androidx.compose.ui.graphics.Color

import com.oblera.follow.FollowContext
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.follow.api.model.toFollowUiContext
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.iris.model.flexbox.Follow
import com.oblera.publishing.iris.model.flexbox.FollowButtonState

/**
 * Delegates to android.graphics.Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB
 * and throws IllegalArgumentException otherwise; "#FF0000" gives opaque red.
 */
fun Color.Companion.parse(colorString: String): Color = Color(android.graphics.Color.parseColor(colorString))

/**
 * A null notificationImportance falls back to the default FollowNotifications importance, so the
 * item always carries a level.
 */
internal fun Follow.toUi(followButtonState: FollowButtonState): UiFollowItem = UiFollowItem(
    id = id,
    notificationImportanceLevel = followButtonState.notificationImportance
        ?: FollowNotifications.default().importance,
    provider = namespace,
    context = FollowContext.from(this).toFollowUiContext().context,
    itemType = type,
    title = title,
    isFollowed = followButtonState.following,
)
