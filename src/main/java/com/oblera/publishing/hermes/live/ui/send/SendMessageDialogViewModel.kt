/*
 * Holds the send-message dialog's draft (name, text and optional image URI) and its validation
 * errors as state flows, and hands a valid draft to background work. Each edit copies the draft
 * with one changed field and clears the matching error flag. trySendUserMessage validates the
 * current draft, publishes the errors if it fails, and otherwise enqueues the upload and switches
 * the UI state to its saved form. Camera capture is tracked apart from the draft:
 * createTmpImageFile makes a file in the temp folder, saveTmpUri remembers it, and cleanTempFiles
 * deletes through the file manager and forgets it.
 */
package com.oblera.publishing.hermes.live.ui.send

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class SendMessageDialogViewModel @AssistedInject constructor(
    @Assisted private val liveBlogId: Int,
    @Assisted private val tmpFolderName: String,
    private val sendMessageWorkerCreator: SendMessageWorkerCreator,
    private val fileManager: FileManager,
    private val userMessageDataValidator: UserMessageDataValidator,
    private val authenticator: Authenticator,
) :
    ViewModel() {

    private val _userMessageState =
        MutableStateFlow(
            SendMessageDialogUiState()
        )
    val userMessageState: StateFlow<SendMessageDialogUiState> = _userMessageState

    /**
     * Both flags start as null. The whole value is replaced only on a failed send, and the update
     * methods set single flags back to true as the user edits.
     */
    private val _errorStates = MutableStateFlow(ValidationResult(null, null))
    val errorStates: StateFlow<ValidationResult> = _errorStates

    var takePictureTmpUri: String? = null
        private set

    /**
     * Sharing starts with the first collector and never stops. Until that collector receives the
     * first mapped value, value reads null even if the draft already has an image.
     */
    val imageUriState = _userMessageState.map {
        it.userMessageData.imageUri
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Returns the logged-in user's name for prefilling, and null for any other auth status.
     */
    fun autocompleteUsername(): String? =
        when (val status = authenticator.authStatus!!) {
            is UserAuthStatus.LoggedIn -> status.user.name
            else -> null
        }

    fun updateUsername(username: String) {
        _errorStates.update {
            it.copy(usernameValid = true)
        }

        val userMessageData = _userMessageState.value.userMessageData.copy(userName = username)
        _userMessageState.update { sendMessageDialogUiState: SendMessageDialogUiState ->
            sendMessageDialogUiState.copy(
                userMessageData = userMessageData
            )
        }
    }

    fun updateMessage(message: String) {
        _errorStates.update {
            it.copy(messageValid = true)
        }
        val userMessageData = _userMessageState.value.userMessageData.copy(message = message)
        _userMessageState.update { sendMessageDialogUiState: SendMessageDialogUiState ->
            sendMessageDialogUiState.copy(
                userMessageData = userMessageData
            )
        }
    }

    /**
     * A non-null image clears the message error, as updateMessage does. Passing null removes the
     * image and leaves the error flags unchanged.
     */
    fun updateUri(newUri: String?) {
        if (newUri != null) {
            _errorStates.update {
                it.copy(messageValid = true)
            }
        }
        _userMessageState.update { sendMessageDialogUiState: SendMessageDialogUiState ->
            sendMessageDialogUiState.copy(
                userMessageData = _userMessageState.value.userMessageData.copy(imageUri = newUri)
            )
        }
    }

    fun trySendUserMessage() {
        val result =
            userMessageDataValidator.updateMessageWithValidationResult(_userMessageState.value.userMessageData)

        // A null flag counts as invalid, because only true passes. On success the previous error
        // state is left unchanged.
        if (result.messageValid != true || result.usernameValid != true) {
            _errorStates.value = result
        } else {
            sendMessageWorkerCreator.enqueueSendUserMessageOneTimeWork(
                liveBlogId = liveBlogId,
                _userMessageState.value.userMessageData
            )
            // The draft is kept inside the saved state rather than cleared.
            _userMessageState.update {
                SendMessageDialogUiState.saved(it.userMessageData)
            }
        }
    }

    /**
     * True only when nothing was entered. For example, message "  " with imageUri null gives true,
     * while the same message with any non-blank image URI gives false.
     */
    fun shouldDismiss() =
        _userMessageState.value.userMessageData.message.isBlank() && _userMessageState.value.userMessageData.imageUri.isNullOrBlank()

    /**
     * Passes except on to the file manager, and forgets the pending camera URI whatever is kept.
     */
    fun cleanTempFiles(except: String?) {
        fileManager.cleanFilesInFolder(tmpFolderName, except)
        takePictureTmpUri = null
    }

    fun createTmpImageFile(): String? {
        // May return null, so only a non-null result should be passed to saveTmpUri.
        return fileManager.createTempFileUri("jpg", tmpFolderName)
    }

    fun saveTmpUri(tmp: String) {
        takePictureTmpUri = tmp
    }

    companion object {
        fun createFactory(
            assistedFactory: SendMessageDialogViewModelAssistedFactory,
            liveBlogId: Int,
            tmpFolderName: String,
        ): SendMessageDialogViewModelFactory {
            // The factory ignores modelClass and always builds this view model with the captured
            // liveBlogId and tmpFolderName. It therefore fits only requests for
            // SendMessageDialogViewModel.
            return object : SendMessageDialogViewModelFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    assistedFactory.create(liveBlogId, tmpFolderName) as T
            }
        }
    }
}
