/*
 * Shows an alert dialog titled with the add-image text that offers two choices: choosing a picture
 * from the device or taking one now. Neither button closes the dialog by itself, so the caller's
 * callbacks must close it.
 */
package com.oblera.publishing.hermes.live.ui.send

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.oblera.publishing.hermes.live.R

/** Asks whether the picture is taken now or chosen from the device. */
@Composable
fun MethodPickerComposable(
    onDismiss: () -> Unit,
    onTakePicture: () -> Unit,
    onPickPicture: () -> Unit,
) {
    // The confirm slot holds "pick" and the dismiss slot holds "take picture". onDismissRequest
    // fires only on a tap outside or on back, never from either button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.live_send_message_add_image)) },
        confirmButton = { TextButton(onClick = onPickPicture) { Text(stringResource(R.string.live_send_message_pick_picture)) } },
        dismissButton = { TextButton(onClick = onTakePicture) { Text(stringResource(R.string.live_send_message_take_picture)) } },
    )
}
