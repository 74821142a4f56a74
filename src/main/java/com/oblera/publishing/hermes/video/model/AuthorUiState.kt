package com.oblera.publishing.hermes.video.model

/** An author of the video on screen; [email], where known, opens a mail to them. */
data class AuthorUiState(val title: String, val email: String?)

/** An author as the video's info block writes them in its byline. */
data class VideoInfoAuthorUi(val title: String, val email: String?)
