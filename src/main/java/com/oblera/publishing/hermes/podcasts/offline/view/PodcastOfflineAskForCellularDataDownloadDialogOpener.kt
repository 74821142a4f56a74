/*
 * Shows a Material alert that asks about downloading over cellular data. Only the negative button
 * runs the caller's download callback, while the positive button just closes the dialog.
 */
package com.oblera.publishing.hermes.podcasts.offline.view

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.publishing.hermes.podcasts.offline.R
import javax.inject.Inject

class PodcastOfflineAskForCellularDataDownloadDialogOpener @Inject constructor() {

    fun show(context: Context, onDownloadButtonClick: () -> Unit = { }) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.podcast_offline_allow_download_with_cellular_data_dialog_title)
            .setMessage(R.string.podcast_offline_allow_download_with_cellular_data_dialog_message)
            .setPositiveButton(R.string.podcast_offline_allow_download_with_cellular_data_dialog_positive) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.podcast_offline_allow_download_with_cellular_data_dialog_negative) { dialogInterface, _ ->
                onDownloadButtonClick.invoke()
                // The callback runs before the dismiss. With the default empty lambda, this button
                // only closes the dialog.
                dialogInterface.dismiss()
            }
            .show()
    }
}
