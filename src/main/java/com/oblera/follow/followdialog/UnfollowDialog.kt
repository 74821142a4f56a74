/*
 * Builds a yes/no Material alert for unfollowing an item and shows it straight away. The title and
 * message come from the config provider, using the item's context, title, notifications and type.
 * Each button passes the dialog interface to a caller-supplied callback, and by default the
 * negative button just dismisses the dialog.
 */
package com.oblera.follow.followdialog

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.follow.R
import com.oblera.follow.api.model.FollowedItem

class UnfollowDialog(
    private val followDialogConfigProvider: FollowDialogConfigProvider,
) {
    /**
     * The dialog is shown before this returns and no reference to it is kept. Callers act on it
     * only through the DialogInterface given to the callbacks.
     */
    fun createDialog(
        context: Context,
        followedItem: FollowedItem,
        onPositiveButtonClick: (DialogInterface) -> Unit,
        onNegativeButtonClick: (DialogInterface) -> Unit = { dialogInterface ->
            dialogInterface.dismiss()
        }
    ) {
        followDialogConfigProvider.provide(
            followedItem.identity.context,
            followedItem.title,
            followedItem.notifications,
            followedItem.identity.type,
        ).let { dialogConfig ->
            MaterialAlertDialogBuilder(context)
                .setTitle(dialogConfig.unfollowDialogTitle)
                .setMessage(dialogConfig.unfollowDialogMessage)
                .setNegativeButton(R.string.no) { dialog, _ ->
                    onNegativeButtonClick(dialog)
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    onPositiveButtonClick(dialog)
                }.show()
        }
    }
}
