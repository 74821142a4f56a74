/*
 * Returns a copy of the section's UI state with followed-item data merged into its components.
 * This is the same walk as the download merge, using mapComponentsWithFollowItems instead. The
 * top-level components are mapped, and the search episode list is mapped when both search and
 * episodesState are non-null. Non-Data states pass through untouched.
 */
package com.oblera.publishing.hermes.podcasts.section

import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithFollowItems
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi

internal suspend fun combineStateWithFollowData(
    ui: PodcastSectionStateUi,
    list: List<FollowedItem>,
): PodcastSectionStateUi {
    // Only Data holds components, so any other variant is returned unchanged at the end.
    if (ui is PodcastSectionStateUi.Data) {
        val newComponents = mapComponentsWithFollowItems(ui.components, list)

        val newSearchState =
            ui.search?.let {
                val newEpisodesState =
                    it.episodesState?.let { state ->
                        val componentList =
                            mapComponentsWithFollowItems(state.list, list)
                                .filterIsInstance<PodcastEpisodeComponentState>()
                        // Entries that are not PodcastEpisodeComponentState were dropped above, so
                        // the list keeps its episode type.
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
