/*
 * Returns a copy of the section's UI state with downloaded-media data merged into its components.
 * In a Data state, the top-level components and, when present, the search episode list are each
 * passed through mapComponentsWithDownloadedPodcasts with the same download list. Any other state
 * is returned as it is.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi

internal suspend fun combineStateWithDownloadedPodcasts(
    ui: PodcastSectionStateUi,
    list: List<DownloadedMediaData>,
): PodcastSectionStateUi {
    // Only the Data variant carries components, so every other variant skips the merge and reaches
    // the final return unchanged.
    if (ui is PodcastSectionStateUi.Data) {
        val newComponents = mapComponentsWithDownloadedPodcasts(ui.components, list)

        val newSearchState =
            ui.search?.let {
                // A null search or a null episodesState stays null, and the copy only replaces the
                // episode list.
                val newEpisodesState =
                    it.episodesState?.let { state ->
                        val componentList =
                            mapComponentsWithDownloadedPodcasts(state.list, list).filterIsInstance<PodcastEpisodeComponentState>()
                        // filterIsInstance keeps only PodcastEpisodeComponentState entries,
                        // because the episode list must hold that type.
                        state.copy(list = componentList)
                    }

                it.copy(episodesState = newEpisodesState)
            }

        return ui.copy(
            components = newComponents,
            search = newSearchState,
        )
    }

    return ui
}
