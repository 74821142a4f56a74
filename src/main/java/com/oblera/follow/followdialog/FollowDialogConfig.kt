package com.oblera.follow.followdialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.oblera.follow.api.model.FollowNotifications

/**
 * The follow dialog's texts and notification choices for one followed item; the unfollow dialog
 * asks [unfollowDialogTitle] with [unfollowDialogMessage].
 */
data class FollowDialogConfig(
    val title: String,
    val subtitle: String,
    val stopFollowMessage: String,
    val stopFollowType: String,
    val stopFollowWarningText: String,
    val importanceOptions: List<NotificationImportance>,
    val footerSignupText: Boolean = true,
) {
    val unfollowDialogTitle: String get() = stopFollowType

    val unfollowDialogMessage: String get() = stopFollowWarningText
}

/** One notification level to choose in the follow dialog. */
data class NotificationImportance(
    val notificationImportanceLevel: FollowNotifications,
    @StringRes val buttonCaption: Int,
    @StringRes val notificationsSubtitle: Int?,
    @DrawableRes val iconRes: Int,
    val isChecked: Boolean,
)
