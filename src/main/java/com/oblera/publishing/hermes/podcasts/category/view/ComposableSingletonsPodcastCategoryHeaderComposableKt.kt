/*
 * Holds two fixed composable lambdas that render PodcastCuratedPlaylistHeaderComposable with
 * sample header state. Both use metadata with an empty params map, no medias, the same title and a
 * long description, and a play-all click that does nothing. They differ only in the image flag,
 * image URL and duration text. Because they are vals in an object, each lambda is created once and
 * then reused.
 */
package com.oblera.publishing.hermes.podcasts.category.view

import androidx.compose.runtime.Composable
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.shared.components.PodcastCategoryHeaderComponentState

internal object ComposableSingletonsPodcastCategoryHeaderComposableKt {
    /**
     * Variant with the phone image off and a null image URL and duration text.
     */
    internal val headerWithoutImage: @Composable () -> Unit = {
        PodcastCuratedPlaylistHeaderComposable(
            mediaPlaylistHeaderState =
            PodcastCategoryHeaderComponentState(
                mediaPlaylistMetadata = MediaPlaylistMetadata("id", emptyMap()),
                curatedPlaylistMedias = emptyList(),
                showPodcastHeaderPhoneImage = false,
                podcastImageUrl = null,
                durationText = null,
                title = "Lytt till Nordbladet",
                description = "Some very very very very very very very very very very very very long description",
            ),
            onPlayAllClick = {},
        )
    }

    /**
     * Variant with the phone image on and both an image URL and duration text set.
     */
    internal val headerWithImage: @Composable () -> Unit = {
        PodcastCuratedPlaylistHeaderComposable(
            mediaPlaylistHeaderState =
            PodcastCategoryHeaderComponentState(
                mediaPlaylistMetadata = MediaPlaylistMetadata("id", emptyMap()),
                curatedPlaylistMedias = emptyList(),
                showPodcastHeaderPhoneImage = true,
                podcastImageUrl = "imageUrl",
                durationText = "20 min",
                title = "Lytt till Nordbladet",
                description = "Some very very very very very very very very very very very very long description",
            ),
            onPlayAllClick = {},
        )
    }
}
