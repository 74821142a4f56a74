/*
 * Keeps one composable function value that, when its composition is not skipped, builds a
 * continue-listening carousel state with three episodes for a logged-out user and passes it to
 * PodcastContinueListeningCarouselComposable. The state is built again on every run that is not
 * skipped, and every event handler given to the carousel ignores its input.
 */
package com.oblera.publishing.hermes.podcasts.section.view.continuelistening

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningEpisodeUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object `ComposableSingletons$PodcastContinueListeningCarouselComposableKt` {
  internal val `lambda$-503892631`: @Composable (Composer, Int) -> Unit = @Composable { `$composer`, `$changed` ->
    val `$dirty` = `$changed`
    // Skips the content when nothing changed since the last composition
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 0b0001)) {
      // The three episodes differ only in id (123, 124, 125) and title, and the first title is far
      // longer than the other two. All three share the series id and have a progress of 5 minutes
      // out of 12, so 7 minutes of each remain and about 42% has been played.
      val state = PodcastContinueListeningCarouselComponentState(
        title = "ab",
        userAuthStatus = UserAuthStatus.LoggedOut,
        items = listOf(
          PodcastContinueListeningEpisodeUi(
            id = 123,
            podcastSeriesUuid = "ab",
            title = "Title of episode long long long long long long long long long long long long long long",
            podcastName = "Podcast category",
            seriesImageUrl = "",
            remainingTimeText = "5 min kvar",
            progress = 5.toDuration(DurationUnit.MINUTES),
            duration = 12.toDuration(DurationUnit.MINUTES),
            accessRestrictionUi = AccessRestrictionUi.None,
            offlinePodcastState = OfflinePodcastStateUi.Disabled,
          ),
          PodcastContinueListeningEpisodeUi(
            id = 124,
            podcastSeriesUuid = "ab",
            title = "Title of episode",
            podcastName = "Podcast category",
            seriesImageUrl = "",
            remainingTimeText = "5 min kvar",
            progress = 5.toDuration(DurationUnit.MINUTES),
            duration = 12.toDuration(DurationUnit.MINUTES),
            accessRestrictionUi = AccessRestrictionUi.None,
            offlinePodcastState = OfflinePodcastStateUi.Disabled,
          ),
          PodcastContinueListeningEpisodeUi(
            id = 125,
            podcastSeriesUuid = "ab",
            title = "Title of episode",
            podcastName = "Podcast category",
            seriesImageUrl = "",
            remainingTimeText = "5 min kvar",
            progress = 5.toDuration(DurationUnit.MINUTES),
            duration = 12.toDuration(DurationUnit.MINUTES),
            accessRestrictionUi = AccessRestrictionUi.None,
            offlinePodcastState = OfflinePodcastStateUi.Disabled,
          )
        ),
      )
      // Play, item click and item options click are all empty lambdas, so tapping anything in the
      // carousel changes nothing.
      PodcastContinueListeningCarouselComposable(
        state = state,
        onPlayPodcast = {},
        onPodcastCarouselItemClick = {},
        onPodcastCarouselItemOptionsClick = {},
      )
    } else {
      // When the composer reports nothing to redo, the carousel keeps what it drew last time and
      // the state is not built again.
      `$composer`.skipToGroupEnd()
    }
  }
}
