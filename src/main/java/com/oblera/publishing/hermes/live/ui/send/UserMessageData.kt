package com.oblera.publishing.hermes.live.ui.send

import androidx.lifecycle.ViewModelProvider
import dagger.assisted.AssistedFactory
import javax.inject.Inject

/** What a reader writes to the live blog: a name, and a message, a picture or both. */
data class UserMessageData(
    val userName: String = "",
    val message: String = "",
    val imageUri: String? = null,
)

/** The send-message dialog's state: what is written, and whether it went off. */
data class SendMessageDialogUiState(
    val userMessageData: UserMessageData = UserMessageData(),
    val isSaved: Boolean = false,
) {
    companion object {
        fun saved(userMessageData: UserMessageData) = SendMessageDialogUiState(userMessageData, isSaved = true)
    }
}

/** Whether the message and the name may be sent; null while not checked yet. */
data class ValidationResult(
    val messageValid: Boolean?,
    val usernameValid: Boolean?,
)

/** A message may go when it names its writer and holds text or a picture. */
internal class UserMessageDataValidator @Inject constructor() {
    fun updateMessageWithValidationResult(userMessageData: UserMessageData): ValidationResult = ValidationResult(
        messageValid = userMessageData.message.isNotBlank() || !userMessageData.imageUri.isNullOrBlank(),
        usernameValid = userMessageData.userName.isNotBlank(),
    )
}

interface SendMessageDialogViewModelFactory : ViewModelProvider.Factory

@AssistedFactory
internal interface SendMessageDialogViewModelAssistedFactory {
    fun create(liveBlogId: Int, tmpFolderName: String): SendMessageDialogViewModel
}
