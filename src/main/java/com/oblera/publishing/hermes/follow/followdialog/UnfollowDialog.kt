/*
 * Shows a confirmation dialog for unfollowing an item. It builds the full config from the item's
 * context, title, notifications and type, but reads only unfollowTitle and unfollowMessage. The
 * button labels are fixed, and each click is forwarded to its callback along with the dialog.
 */
package com.oblera.publishing.hermes.follow.followdialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.hermes.follow.R
import com.oblera.publishing.hermes.follow.api.model.FollowedItem

class UnfollowDialog(private val configProvider: FollowDialogConfigProvider) {

    /**
     * Callers must supply the positive callback; the negative one defaults to dismissing the
     * dialog.
     */
    fun showUnfollowDialog(
        context: Context,
        followedItem: FollowedItem,
        onPositiveButtonClick: (DialogInterface) -> Unit,
        onNegativeButtonClick: (DialogInterface) -> Unit = { dialog -> dialog.dismiss() },
    ) {
        val followDialogConfig = with(followedItem) {
            // identity.type is passed as followType, so a Sport item of type "sport-event" gets
            // the event variant's unfollow texts.
            configProvider.buildConfig(identity.context, title, notifications, identity.type)
        }

        MaterialAlertDialogBuilder(context)
            .setTitle(followDialogConfig.unfollowTitle)
            .setMessage(followDialogConfig.unfollowMessage)
            .setNegativeButton(R.string.unfollow_dialog_negative_button) { di, _ ->
                onNegativeButtonClick.invoke(di)
            }
            .setPositiveButton(R.string.unfollow_dialog_positive_button) { di, _ ->
                onPositiveButtonClick.invoke(di)
            }
            .show()
    }
}
