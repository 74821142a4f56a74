/*
 * Maps a podcast episode to a continue-listening item. The episode's progress is multiplied by
 * 1000 to match the media duration's unit. It is then divided by that duration to give a fraction
 * from 0 to 1, and the shared formatter turns both values into the remaining-time text. The
 * offline state is always Disabled here.
 */
package com.oblera.publishing.hermes.podcasts.section.mapper

import android.content.Context
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.formatMediaDuration
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningEpisodeUi
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import javax.inject.Inject

/** An episode of the continue-listening carousel: how far it got and the time left. */
class PodcastEpisodeToContinueListeningEpisodeUiMapper @Inject constructor(
    private val context: Context,
    private val experimentManager: ExperimentManager,
) {
    fun map(episode: PodcastEpisode): PodcastContinueListeningEpisodeUi {
        val media = episode.media
        // Progress is in seconds, and times 1000 gives milliseconds, the unit of media.duration.
        // For example, progress 90 on a 180000 ms episode gives 90000 ms and a fraction of 0.5.
        val progressMs = episode.progress * 1000
        // A duration of zero or less gives progress 0 instead of dividing by it, and progress past
        // the end is clamped to 1.
        return PodcastContinueListeningEpisodeUi(
            id = media.id,
            provider = media.provider,
            podcastTitle = media.seriesTitle,
            episodeTitle = media.title,
            imageUrl = media.imageUrl,
            categoryId = media.mediaCategory?.id?.toString(),
            progress = if (media.duration > 0) (progressMs.toFloat() / media.duration).coerceIn(0f, 1f) else 0f,
            remainingText = formatMediaDuration(media.duration, progressMs, context),
            offlineState = OfflinePodcastStateUi.Disabled,
        )
    }
}
