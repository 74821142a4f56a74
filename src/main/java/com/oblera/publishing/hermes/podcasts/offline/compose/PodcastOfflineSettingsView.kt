/*
 * Renders the offline podcast settings screen: storage used, a cellular-download checkbox, and a
 * remove-all button guarded by a confirmation dialog. The caller owns all data: it passes the
 * storage size and checkbox state in and receives every change through callbacks. The only local
 * state is whether the dialog is visible, so the remove-all callback runs only after the user
 * confirms. Previews render the screen at zero and at large storage, and the dialog on its own.
 */
package com.oblera.publishing.hermes.podcasts.offline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.ui.common.view.compose.ThemePreviews

@Composable
fun PodcastOfflineSettingsView(
    storageUsedMegabytes: Int,
    onRemoveAllPodcastsClicked: () -> Unit,
    allowCellularDataDownload: Boolean,
    onAllowCellularDataDownloadChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps this flag across recompositions only, so the flag is lost if the composition
    // is recreated.
    var showRemoveAllConfirmationDialog by remember {
        mutableStateOf(false)
    }

    if (showRemoveAllConfirmationDialog) {
        // Arguments are positional, so the first lambda is onConfirmation and the second is
        // onDismiss.
        RemoveAllConfirmationDialog(
            {
                // The flag is cleared first, so the dialog is gone on the next recomposition
                // whatever the removal callback does.
                showRemoveAllConfirmationDialog = false
                onRemoveAllPodcastsClicked()
            },
            {
                // Cancel, back press and taps outside the dialog all reach this branch, because
                // onDismissRequest and the cancel button both call onDismiss.
                showRemoveAllConfirmationDialog = false
            }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        // The megabyte count is passed as a format argument to the string resource, so the
        // resource decides unit text and layout.
        PodcastOfflineSettingsTextRow(
            label = stringResource(R.string.podcast_offline_settings_storage_used_label),
            value = stringResource(
                R.string.podcast_offline_settings_storage_used,
                storageUsedMegabytes
            )
        )

        PodcastOfflineSettingsCheckboxRow(
            label = stringResource(R.string.podcast_offline_allow_download_with_cellular_data_label),
            checked = allowCellularDataDownload,
            onCheckedChange = onAllowCellularDataDownloadChange
        )

        Divider(
            modifier = Modifier.padding(horizontal = 30.dp),
            color = colorResource(id = R.color.podcast_offline_settings_separator_color)
        )

        Spacer(modifier = Modifier.height(48.dp))

        // Disabled at 0 MB or less, so with nothing stored the dialog cannot be opened; a click
        // only raises the flag and never removes anything directly.
        PodcastOfflineSettingsButton(
            label = stringResource(R.string.podcast_offline_settings_remove_all_podcasts),
            enabled = storageUsedMegabytes > 0,
            onClick = {
                showRemoveAllConfirmationDialog = true
            }
        )
    }
}

@Composable
private fun RemoveAllConfirmationDialog(
    onConfirmation: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both buttons and outside dismissal just forward to the two callbacks, and the dialog keeps
    // no state of its own.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) {
                Text(text = stringResource(R.string.podcast_offline_remove_podcast_confirmation_remove_button))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = stringResource(R.string.podcast_offline_remove_podcast_confirmation_cancel_button))
            }
        },
        title = {
            Text(text = stringResource(R.string.podcast_offline_remove_all_podcast_confirmation_title))
        },
        text = {
            Text(text = stringResource(R.string.podcast_offline_remove_all_podcast_confirmation_description))
        },
        backgroundColor = colorResource(id = R.color.window_background)
    )
}

@ThemePreviews
@Composable
private fun Preview0Megabytes() {
    // Zero storage shows the remove-all button disabled.
    PodcastOfflineSettingsView(
        storageUsedMegabytes = 0,
        onRemoveAllPodcastsClicked = {},
        allowCellularDataDownload = true,
        onAllowCellularDataDownloadChange = {}
    )
}

@ThemePreviews
@Composable
private fun PreviewManyMegabytes() {
    // A six-digit value shows how a long formatted number fits in the storage row.
    PodcastOfflineSettingsView(
        storageUsedMegabytes = 954395,
        onRemoveAllPodcastsClicked = {},
        allowCellularDataDownload = true,
        onAllowCellularDataDownloadChange = {}
    )
}

@ThemePreviews
@Composable
private fun PreviewRemoveAllConfirmationDialog() {
    // Renders the dialog alone, since in the full view it only appears after a click.
    RemoveAllConfirmationDialog(
        onConfirmation = {},
        onDismiss = {}
    )
}
