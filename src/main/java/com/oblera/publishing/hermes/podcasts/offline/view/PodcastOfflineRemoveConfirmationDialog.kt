/*
 * Shows a Material confirmation dialog for removing an offline episode. Each button is routed to
 * its own caller-supplied callback, and both callbacks default to doing nothing.
 */
package com.oblera.publishing.hermes.podcasts.offline.view

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.hermes.podcasts.offline.R
import javax.inject.Inject

class PodcastOfflineRemoveConfirmationDialog @Inject constructor() {

    fun show(
        context: Context,
        onPositiveButtonClick: () -> Unit = { },
        onNegativeButtonClick: () -> Unit = { }
    ) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.podcast_offline_settings_remove_episode_confirmation_dialog_title)
            .setMessage(R.string.podcast_offline_settings_remove_episode_confirmation_dialog_description)
            .setPositiveButton(R.string.podcast_offline_settings_remove_episode_confirmation_dialog_remove) { dialogInterface, _ ->
                onPositiveButtonClick.invoke()
                // Each handler invokes its callback before dismissing, so the caller's action
                // starts while the dialog is still open. The negative button below follows the
                // same order.
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.podcast_offline_settings_remove_episode_confirmation_dialog_cancel) { dialogInterface, _ ->
                onNegativeButtonClick.invoke()
                dialogInterface.dismiss()
            }
            .show()
    }
}
