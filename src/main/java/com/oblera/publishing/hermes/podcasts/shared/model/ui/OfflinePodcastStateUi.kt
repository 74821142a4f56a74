package com.oblera.publishing.hermes.podcasts.shared.model.ui

import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData.DownloadedMediaState
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi.Disabled
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi.DownloadedState
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi.DownloadedState.COMPLETED
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi.Enabled

/**
 * A null state, and any state other than COMPLETED or IN_PROGRESS, maps to NOT_DOWNLOADED.
 */
internal fun DownloadedMediaState?.toUiState() = when (this) {
    DownloadedMediaState.COMPLETED -> DownloadedState.COMPLETED
    DownloadedMediaState.IN_PROGRESS -> DownloadedState.IN_PROGRESS
    else -> DownloadedState.NOT_DOWNLOADED
}

/**
 * Initial offline state of an episode; [Disabled] when the experiment is not enabled.
 */
internal fun getInitialOfflinePodcastStateUi(
    isEpisodeDownloaded: Boolean,
    isExperimentEnabled: Boolean,
): OfflinePodcastStateUi {
    // Only COMPLETED or NOT_DOWNLOADED is possible here; an initial IN_PROGRESS is never produced.
    val offlinePodcastStateUi = if (isEpisodeDownloaded) COMPLETED else NOT_DOWNLOADED
    return if (isExperimentEnabled) {
        Enabled(offlinePodcastState = offlinePodcastStateUi)
    } else {
        // With the experiment off, the downloaded flag is ignored entirely.
        Disabled
    }
}

/** An episode's download, as the podcast screens show it: [Disabled] while downloads are off. */
sealed class OfflinePodcastStateUi {
    object Disabled : OfflinePodcastStateUi()

    data class Enabled(val offlinePodcastState: DownloadedState) : OfflinePodcastStateUi()

    enum class DownloadedState {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        COMPLETED,
    }

    /** The same state with [downloadedState]; with downloads off it stays [Disabled]. */
    fun copyWithDownloadedState(downloadedState: DownloadedState): OfflinePodcastStateUi = when (this) {
        Disabled -> Disabled
        is Enabled -> Enabled(downloadedState)
    }
}
