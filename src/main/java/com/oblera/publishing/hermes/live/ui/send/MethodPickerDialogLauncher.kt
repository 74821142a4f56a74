/*
 * Hosts a Compose method picker dialog inside the given ComposeView, which gets its content once
 * at construction. Visibility lives in a single mutable state: show() sets it true, and each
 * dialog action sets it false before running its callback. Because the composable tree is only
 * built while that state is true, the view stays empty until show() is called.
 */
package com.oblera.publishing.hermes.live.ui.send

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.oblera.publishing.hermes.live.ui.theme.LiveThemeComposable

/**
 * Compose-powered method picker dialog launcher.
 */
class MethodPickerDialogLauncher(
    composeView: ComposeView,
    onTakePicture: () -> Unit,
    onPickPicture: () -> Unit
) {

    /**
     * Compose reads this state, so each write triggers recomposition of the content below.
     */
    private val showDialog = mutableStateOf(false)

    init {
        composeView.setContent {
            // This is the same state object as showDialog, so reading it here subscribes the
            // composition to its changes.
            val dialogVisible = remember { showDialog }
            // Following condition is used for optimisation, to initialize underlying composables
            // only when the picker is actually requested to be shown.
            if (dialogVisible.value) {
                LiveThemeComposable {
                    // The lambdas are remembered per launcher and callback, so their identity
                    // stays stable across recompositions of MethodPickerComposable.
                    val dismiss: () -> Unit = remember(this@MethodPickerDialogLauncher) {
                        {
                            showDialog.value = false
                        }
                    }
                    val takePicture: () -> Unit = remember(this@MethodPickerDialogLauncher, onTakePicture) {
                        {
                            // The dialog state is cleared before the callback runs, so the picker
                            // is closed by the time the action starts.
                            showDialog.value = false
                            onTakePicture()
                        }
                    }
                    val pickPicture: () -> Unit = remember(this@MethodPickerDialogLauncher, onPickPicture) {
                        {
                            showDialog.value = false
                            onPickPicture()
                        }
                    }
                    MethodPickerComposable(
                        onDismiss = dismiss,
                        onTakePicture = takePicture,
                        onPickPicture = pickPicture
                    )
                }
            }
        }
    }

    /**
     * Calling this while the dialog is already visible leaves the state true and changes nothing.
     */
    fun show() {
        showDialog.value = true
    }
}
