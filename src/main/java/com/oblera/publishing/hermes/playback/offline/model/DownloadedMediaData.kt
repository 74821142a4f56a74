package com.oblera.publishing.hermes.playback.offline.model

/** A media in the download index: its asset id, provider and how far its download came. */
data class DownloadedMediaData(
    val mediaId: Long,
    val provider: String,
    val state: DownloadedMediaState,
) {
    enum class DownloadedMediaState {
        IN_PROGRESS,
        COMPLETED,
        NOT_DOWNLOADED,
    }
}
