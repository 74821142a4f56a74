/*
 * Builds the send-message form in Compose and binds it to SendMessageDialogViewModel. Each edit
 * goes to an update method of the model, and the send button asks the model to try sending. A
 * coroutine waits for the saved state, then shows a toast and closes the dialog. Adding an image
 * goes through MethodPickerDialogLauncher, which is hosted in a second ComposeView and starts
 * either the gallery or the camera contract; both results end in model.updateUri. Injection in
 * onCreate must come before anything reads model, because the model's factory needs
 * assistedFactory.
 */
package com.oblera.publishing.hermes.live.ui.send

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.oblera.publishing.hermes.live.R
import com.oblera.publishing.hermes.live.ui.theme.LiveTheme
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The dialog in which a reader writes to the live blog: a name, a message and a picture taken or
 * chosen. A message that passes the checks goes off in the background (SendMessageWorker) and the
 * dialog closes.
 */
class SendMessageDialogFragment : DialogFragment() {

    @Inject
    internal lateinit var assistedFactory: SendMessageDialogViewModelAssistedFactory

    private val args: SendMessageDialogFragmentArgs by navArgs()

    /**
     * The model is created lazily on first access, from the injected factory, the navigation
     * liveBlogId and a string resource. Touching it before onCreate has injected, or before the
     * fragment is attached, would fail.
     */
    private val model: SendMessageDialogViewModel by viewModels {
        SendMessageDialogViewModel.createFactory(assistedFactory, args.liveBlogId, getString(R.string.live_tmp_images))
    }

    /**
     * GetContent hands back null when the user backs out, and then the current image is left as it
     * is.
     */
    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { model.updateUri(it.toString()) }
    }

    /**
     * TakePicture only reports whether the camera wrote to the Uri given at launch. On success the
     * model is pointed at the temporary Uri stored by saveTmpUri just before that launch.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) model.updateUri(model.takePictureTmpUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so assistedFactory is set before any restored
        // state or view code can create the model.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pickerView = ComposeView(context)
        val methodPicker = MethodPickerDialogLauncher(
            pickerView,
            onTakePicture = {
                model.createTmpImageFile()?.let { tmp ->
                    model.saveTmpUri(tmp)
                    // The temporary Uri is saved before launching, so the result callback can read
                    // takePictureTmpUri. When createTmpImageFile returns null, the camera is not
                    // opened at all.
                    takePicture.launch(Uri.parse(tmp))
                }
            },
            onPickPicture = { pickPicture.launch("image/*") },
        )
        // A name is only prefilled while the field is empty. A name the model already holds, for
        // example one kept across a configuration change, is not overwritten.
        if (model.userMessageState.value.userMessageData.userName.isEmpty()) {
            model.autocompleteUsername()?.let { model.updateUsername(it) }
        }
        // first() suspends until a state with isSaved arrives and then stops collecting, so the
        // toast and dismiss happen at most once per view. The coroutine is tied to the view's
        // lifecycle and ends with it.
        viewLifecycleOwner.lifecycleScope.launch {
            model.userMessageState.filter { it.isSaved }.first()
            Toast.makeText(context, R.string.live_send_message_sent, Toast.LENGTH_SHORT).show()
            dismiss()
        }
        val form = ComposeView(context).apply {
            setContent {
                LiveThemeComposable {
                    // collectAsState recomposes the form on every new state or validation result.
                    val state by model.userMessageState.collectAsState()
                    val errors by model.errorStates.collectAsState()
                    val data = state.userMessageData
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.live_send_message_title), style = LiveTheme.typography.messageTitle)
                        // usernameValid is null until a check has run, so only an explicit false
                        // marks the field. A fresh, empty form shows no error.
                        OutlinedTextField(
                            value = data.userName,
                            onValueChange = model::updateUsername,
                            label = { Text(stringResource(R.string.live_send_message_name)) },
                            isError = errors.usernameValid == false,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        if (errors.usernameValid == false) Text(stringResource(R.string.live_send_message_name_error))
                        OutlinedTextField(
                            value = data.message,
                            onValueChange = model::updateMessage,
                            label = { Text(stringResource(R.string.live_send_message_text)) },
                            isError = errors.messageValid == false,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        if (errors.messageValid == false) Text(stringResource(R.string.live_send_message_text_error))
                        // The add button shows when there is no image, and the remove button when
                        // there is one. updateUri(null) clears the picture and brings the add
                        // button back.
                        if (data.imageUri == null) {
                            TextButton(onClick = methodPicker::show) { Text(stringResource(R.string.live_send_message_add_image)) }
                        } else {
                            TextButton(onClick = { model.updateUri(null) }) { Text(stringResource(R.string.live_send_message_remove_image)) }
                        }
                        // The button only asks the model to send. Closing happens through the
                        // isSaved coroutine above, so a message that fails the checks leaves the
                        // dialog open and shows the errors.
                        Button(
                            onClick = model::trySendUserMessage,
                            colors = ButtonDefaults.buttonColors(backgroundColor = LiveTheme.colors.primary, contentColor = LiveTheme.colors.onPrimary),
                        ) { Text(stringResource(R.string.live_send_message_send)) }
                    }
                }
            }
        }
        // A ComposeView only composes once it is attached to a window, so pickerView is placed in
        // the layout under the form.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(form)
            addView(pickerView)
        }
    }
}
