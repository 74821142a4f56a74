/*
 * Keeps one composable function value that, when its composition is not skipped, builds a fixed
 * PodcastSectionCarouselSeriesComponentState for a logged-out user and draws it with
 * PodcastCarouselSeriesComposable. Because it is a property of an object, the same function
 * instance is shared by everything that reads it.
 */
package com.oblera.publishing.hermes.podcasts.section.view.carousel.series

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState

internal object `ComposableSingletons$PodcastCarouselSeriesComposableKt` {
  internal val `lambda$-1489845216`: @Composable (Composer, Int) -> Unit = @Composable { `$composer`, `$changed` ->
    val `$dirty` = `$changed`
    // Skips the content when nothing changed since the last composition
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 0b0001)) {
      val state = PodcastSectionCarouselSeriesComponentState(
        sectionId = 12,
        seriesId = "123",
        seriesSlug = "ab",
        title = "Series title",
        imageUrl = "url",
        category = "Morning Gazette",
        weekday = null,
        userAuthStatus = UserAuthStatus.LoggedOut,
      )
      PodcastCarouselSeriesComposable(
        series = state,
        onPodcastCommonUiEvent = {},
      )
    } else {
      // Leaves the group's earlier output in place instead of building the state again and
      // redrawing.
      `$composer`.skipToGroupEnd()
    }
  }
}
