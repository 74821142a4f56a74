/*
 * Holds one shared composable lambda that builds a fixed two-entry podcast series state and
 * renders PodcastSearchSeriesComposable with it.
 */
package com.oblera.publishing.hermes.podcasts.common.search.view

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesUi

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$PodcastSearchSeriesComposableKt` {
    internal val `lambda$281023507` =
        
        @Composable
        {
            // Both entries share id 123L, the second field and the image string; only the third
            // argument differs between them.
            val state = PodcastSearchSeriesStateUi(
                listOf(
                    PodcastSearchSeriesUi(123L, "ab", "Aftonbladet Daily", "imageUrl"),
                    PodcastSearchSeriesUi(123L, "ab", "Sportbladet Daily", "imageUrl"),
                )
            )
            // The empty lambda makes any event passed to this callback do nothing.
            PodcastSearchSeriesComposable(state, {})
        }
}
