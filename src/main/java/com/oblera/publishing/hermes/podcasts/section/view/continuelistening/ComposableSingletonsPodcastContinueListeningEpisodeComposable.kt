/*
 * Keeps two composable function values. Each builds one fixed PodcastContinueListeningEpisodeUi
 * and draws it with PodcastContinueListeningEpisodeComposable, using click handlers that do
 * nothing. The two values differ only in progress and duration, so they show the same episode at
 * two points of listening.
 */
package com.oblera.publishing.hermes.podcasts.section.view.continuelistening

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningEpisodeUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object `ComposableSingletons$PodcastContinueListeningEpisodeComposableKt` {
  /**
   * Progress and duration are both zero here, which gives the episode zero length with nothing
   * played.
   */
  internal val `lambda$266845249`: @Composable (Composer, Int) -> Unit = @Composable { `$composer`, `$changed` ->
    val `$dirty` = `$changed`
    // Skips the content when nothing changed since the last composition
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 0b0001)) {
      val ui = PodcastContinueListeningEpisodeUi(
        id = 123,
        podcastSeriesUuid = "ab",
        title = "Title of podcast",
        podcastName = "Podcast category",
        seriesImageUrl = "",
        remainingTimeText = "10 min kvar",
        progress = 0.toDuration(DurationUnit.MINUTES),
        duration = 0.toDuration(DurationUnit.MINUTES),
        accessRestrictionUi = AccessRestrictionUi.None,
        offlinePodcastState = OfflinePodcastStateUi.Disabled,
      )
      PodcastContinueListeningEpisodeComposable(
        ui = ui,
        onClick = {},
        onOptionsClick = {},
      )
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * This is the same episode as the first value, but with a progress of 6 minutes out of 10: 60%
   * played and 4 minutes left.
   */
  internal val `lambda$-1101850001`: @Composable (Composer, Int) -> Unit = @Composable { `$composer`, `$changed` ->
    val `$dirty` = `$changed`
    // Skips the content when nothing changed since the last composition
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 0b0001)) {
      val ui = PodcastContinueListeningEpisodeUi(
        id = 123,
        podcastSeriesUuid = "ab",
        title = "Title of podcast",
        podcastName = "Podcast category",
        seriesImageUrl = "",
        remainingTimeText = "10 min kvar",
        progress = 6.toDuration(DurationUnit.MINUTES),
        duration = 10.toDuration(DurationUnit.MINUTES),
        accessRestrictionUi = AccessRestrictionUi.None,
        offlinePodcastState = OfflinePodcastStateUi.Disabled,
      )
      // Both onClick and onOptionsClick are empty, so tapping the episode or its options has no
      // effect.
      PodcastContinueListeningEpisodeComposable(
        ui = ui,
        onClick = {},
        onOptionsClick = {},
      )
    } else {
      // Skipping keeps the episode drawn in the last composition and avoids building a new ui
      // object.
      `$composer`.skipToGroupEnd()
    }
  }
}
