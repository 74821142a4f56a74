package com.oblera.publishing.hermes.playback.offline.model

import android.net.Uri

/** What the player needs to play a stored download: its URI, cache key and MIME type. */
data class DownloadRequestData(
    val uri: Uri,
    val cacheKey: String?,
    val mimeType: String,
)
