/*
 * Holds one stored composable lambda that builds a fixed CuratedPlaylistComponentState and renders
 * PodcastSectionCuratedPlaylistComposable with it in right-to-left mode, passing a click handler
 * that does nothing.
 */
package com.oblera.publishing.hermes.podcasts.section.view.curatedplaylist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.shared.components.CuratedPlaylistComponentState

internal val lambda1868702767 = composableLambdaInstance(1868702767, false, @Composable {
    val data = emptyList<Nothing>()
    // Both the item list and the metadata map are empty, so only the text fields and the true flag
    // carry content.
    val mediaPlayList = MediaPlaylistMetadata("1234", emptyMap())
    val state = CuratedPlaylistComponentState(
        null,
        mediaPlayList,
        data,
        true,
        "20 min",
        "Lytt till Aftenposten",
        "Some very very very very very very very very very very very very long description"
    )

    PodcastSectionCuratedPlaylistComposable(
        state = state,
        isRtl = true,
        {}
    )
})
