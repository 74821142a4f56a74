package com.oblera.publishing.hermes.playback.notification

import com.oblera.publishing.hermes.core.playback.model.MediaType

/** What a media notification opens: the media [id] of [provider], or its article. */
data class MediaUrlNotificationInfo(
    val id: Long,
    val mediaType: MediaType,
    val provider: String,
    val articleId: String?,
)
