/*
 * Lays follow, playback and download state over lists of screen components. The private walker
 * visits a list once, giving episodes, heroes and carousel series cards each their own transform.
 * It recurses into carousels so nested items are treated the same, and leaves every other
 * component as it is. Each public mapper builds its transforms from one snapshot of outside state.
 * The Flow extensions rerun a mapper whenever either the components or that state emits.
 */
package com.oblera.publishing.hermes.podcasts.common.util

import com.oblera.follow.api.model.FollowedItem
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.playback.offline.model.DownloadedMediaData
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselSeriesComponentState
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcast
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.toUiState
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/*
 * The podcast screens lay the follow, playback and download state over their episodes: an episode
 * (or hero) of a followed show carries its follow item, the playing one is marked, and a downloaded
 * one shows its download state. Carousels pass the same on to their items.
 */

/** Episodes and heroes, and those of carousels, after [transform]; other components as they are. */
private fun List<ComponentState>.mapEpisodes(
    transform: (PodcastEpisodeComponentState) -> PodcastEpisodeComponentState,
    transformHero: (PodcastHeroComponentState) -> PodcastHeroComponentState,
    transformSeries: (PodcastSectionCarouselSeriesComponentState) -> PodcastSectionCarouselSeriesComponentState = { it },
): List<ComponentState> = map { component ->
    when (component) {
        is PodcastEpisodeComponentState -> transform(component)
        is PodcastHeroComponentState -> transformHero(component)
        is PodcastSectionCarouselSeriesComponentState -> transformSeries(component)
        is PodcastSectionCarouselComponentState ->
            component.copy(components = component.components.mapEpisodes(transform, transformHero, transformSeries))
        else -> component
    }
}

/**
 * Compares each item's identity id, a string, with the category id's decimal text, so 42 matches
 * "42" but not "042". A null category or no match gives null.
 */
private fun List<FollowedItem>.followItemOf(categoryId: Long?): UiFollowItem? =
    categoryId?.let { id -> firstOrNull { it.identity.id == id.toString() }?.toUiFollowItem(true) }

/**
 * Episodes and heroes match on their category's id, carousel series cards on their own id. Every
 * one of them is rewritten, so a show that is no longer followed loses its follow item on the next
 * pass.
 */
fun List<ComponentState>.mapComponentsWithFollowedPodcasts(followedItems: List<FollowedItem>): List<ComponentState> =
    mapEpisodes(
        { it.copy(uiFollowItem = followedItems.followItemOf(it.category?.id)) },
        { it.copy(uiFollowItem = followedItems.followItemOf(it.category?.id)) },
        { it.copy(uiFollowItem = followedItems.followItemOf(it.id)) },
    )

/** Marks the episode that [currentPodcast] plays; the others are not playing. */
fun List<ComponentState>.mapComponentsWithCurrentPodcast(
    currentPodcastProvider: CurrentPodcastProvider,
    currentPodcast: CurrentPodcast?,
): List<ComponentState> {
    // True only while the current podcast is playing and its id and provider both equal the
    // episode's. A paused or null current podcast marks nothing.
    fun isPlaying(id: Long, provider: String) =
        currentPodcast != null && currentPodcast.isPlaying && currentPodcast.id == id && currentPodcast.provider == provider
    // No series transform is passed, so carousel series cards go through the default and stay
    // unchanged.
    return mapEpisodes(
        { it.copy(isPlaying = isPlaying(it.id, it.provider)) },
        { it.copy(isPlaying = isPlaying(it.id, it.provider)) },
    )
}

/** Gives each episode the state of its download, where downloads are enabled. */
fun List<ComponentState>.mapComponentsWithDownloadedPodcasts(downloadedMedia: List<DownloadedMediaData>): List<ComponentState> {
    // Finds the download by media id and provider. When there is none, null goes to toUiState, and
    // its result is what copyWithDownloadedState receives.
    fun OfflinePodcastStateUi.withDownloads(id: Long, provider: String): OfflinePodcastStateUi =
        copyWithDownloadedState(downloadedMedia.firstOrNull { it.mediaId == id && it.provider == provider }?.state.toUiState())
    // Episodes and heroes both look up their own id and provider. Series cards are left as they
    // are.
    return mapEpisodes(
        { it.copy(offlineState = it.offlineState.withDownloads(it.id, it.provider)) },
        { it.copy(offlineState = it.offlineState.withDownloads(it.id, it.provider)) },
    )
}

/**
 * combine waits for a first value from both flows. After that it remaps the latest components
 * whenever either flow emits, so a follow change redraws without a new component list.
 */
fun Flow<List<ComponentState>>.combineWithFollowedPodcasts(followedItems: Flow<List<FollowedItem>>): Flow<List<ComponentState>> =
    combine(followedItems) { components, items -> components.mapComponentsWithFollowedPodcasts(items) }

/**
 * The current podcast flow is taken from the provider each time this is called. A null value from
 * it means every episode shows as not playing.
 */
fun Flow<List<ComponentState>>.combineEpisodeWithCurrentPodcastSession(currentPodcastProvider: CurrentPodcastProvider): Flow<List<ComponentState>> =
    combine(currentPodcastProvider.getCurrentPodcast()) { components, current ->
        components.mapComponentsWithCurrentPodcast(currentPodcastProvider, current)
    }

/**
 * Same combining rule as the follow overlay, driven by the list of downloaded media.
 */
fun Flow<List<ComponentState>>.combineWithDownloadedPodcasts(downloadedMedia: Flow<List<DownloadedMediaData>>): Flow<List<ComponentState>> =
    combine(downloadedMedia) { components, media -> components.mapComponentsWithDownloadedPodcasts(media) }
