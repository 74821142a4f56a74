/*
 * Builds the podcast landing screen: each time the user's auth status changes, it rebuilds a flat
 * list of components from several remote playlists plus a "currently listening" section. The main
 * playlist is fetched first, then every playlist's content is fetched in parallel on the IO
 * dispatcher, with each playlist's label choosing how it is shaped. Each section is made of an
 * optional header, its items and a trailing separator; more than three items are collapsed into
 * one carousel. Progress, success and error states are pushed to the view through its state copy.
 */
package com.oblera.publishing.hermes.podcasts.list

import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.article.PodcastEpisodeConverter
import com.oblera.publishing.article.component.podcast.PodcastComponentState
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.podcast.model.PodcastEpisode
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.podcasts.components.CarouselComponentState
import com.oblera.publishing.hermes.podcasts.controller.PodcastsController
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionComponentState
import com.oblera.publishing.hermes.podcasts.list.model.PodcastSectionType
import com.oblera.publishing.hermes.presentation.data.model.DataState
import com.oblera.publishing.hermes.presentation.mvp.BasePresenter
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext

class PodcastsPresenter(
    schedulerProvider: SchedulerProvider,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    private val podcastsController: PodcastsController,
    private val authenticator: Authenticator,
    private val ioDispatcher: CoroutineDispatcher
) : BasePresenter<PodcastsContract.View, PodcastsState>(schedulerProvider),
    PodcastsContract.Presenter {

    companion object {
        private val TAG = PodcastsPresenter::class.java.simpleName
        private const val SHOW_AS_LIST_LIMIT = 3
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Collection is sequential, so a new auth status starts its fetch only after the previous
        // fetch finishes; the filter skips any status the view already holds, including the
        // initial value when it matches.
        viewScope.launch {
            authenticator.observeAuthStatus()
                .startWith(authenticator.authStatus)
                .filter { view.viewState.userAuthStatus != it }
                .asFlow()
                .collect { fetchPodcasts(it) }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchPodcasts(userAuthStatus: UserAuthStatus) {
        // The new auth status is stored together with Progress, so later emissions of the same
        // status are filtered out in onViewAttached.
        view.updateState(view.viewState.copy(dataState = DataState.Progress(), userAuthStatus = userAuthStatus))
        try {
            val remotePlaylists = getRemoteLists()
            // The currently listening section goes after the first remote section, or first when
            // there are none; e.g. with two remote sections the order is remote 1, currently
            // listening, remote 2.
            val currentlyListening = 1.takeIf { remotePlaylists.isNotEmpty() } ?: 0
            val playlists = remotePlaylists.toMutableList()
                .apply {
                    add(currentlyListening, getCurrentlyListening())
                }
            view.updateState(view.viewState.copy(dataState = DataState.Success(playlists.flatten())))
            Logger.d(this::class.java.simpleName, "Fetched podcast history: $playlists")
        } catch (e: Exception) {
            // If the scope was cancelled this throws instead, so no error state is pushed to a
            // view that is gone.
            viewScope.ensureActive() // don't report an error once the view scope is cancelled
            view.updateState(view.viewState.copy(dataState = DataState.Error(e)))
            Logger.e(this::class.java.simpleName, "Failed to fetch podcast history", e)
        }
    }

    private suspend fun getRemoteLists(): List<List<ComponentState>> {
        // A failure here is not caught per playlist and reaches the error state in fetchPodcasts.
        val playlistResponse = podcastsController.getMainPodcastsPlayList()
        return withContext(ioDispatcher) {
            playlistResponse.playlists.map { playlist ->
                async {
                    // A failing playlist becomes a failed Result and is dropped by mapNotNull
                    // below, so one bad playlist does not hide the others; awaitAll keeps the
                    // original playlist order.
                    runCatching {
                        when {
                            playlist.labels.contains("promoted-shows") -> {
                                val response = podcastsController.getPodcasts(playlist.id)
                                val podcasts = response.podcasts
                                    .map(::PodcastComponentState)
                                    .addCarouselIfNeeded(playlist.id)
                                podcasts.wrap(
                                    sectionType = PodcastSectionType.Remote(playlist.id, response.title),
                                    isPodcastSection = true
                                )
                            }

                            playlist.labels.contains("editorial-episodes") -> {
                                val response = podcastsController.getEpisodes(playlist.id)
                                // The first episode is converted with the extra true flag; first()
                                // throws on an empty episode list, which drops this playlist
                                // through runCatching.
                                val topEpisodeComponent = listOf(
                                    podcastEpisodeConverter.apply(response.podcastpisodes.first(), true)
                                )
                                // The section header for the remaining episodes therefore comes
                                // after the top episode.
                                val restEpisodeComponents = response.podcastpisodes.drop(1)
                                    .toComponents(playlist.id, response.title)
                                topEpisodeComponent + restEpisodeComponents
                            }

                            else -> {
                                val response = podcastsController.getEpisodes(playlist.id)
                                response.podcastpisodes
                                    .toComponents(playlist.id, response.title)
                            }
                        }
                    }
                }
            }.awaitAll().mapNotNull { it.getOrNull() }
        }
    }

    private fun List<PodcastEpisode>.toComponents(playlistId: String, playlistTitle: String) =
        if (isNotEmpty()) {
            map(::toComponentState)
                .addCarouselIfNeeded(playlistId)
                .wrap(sectionType = PodcastSectionType.Remote(playlistId, playlistTitle))
        } else {
            // An empty playlist yields nothing at all, not even a header or separator.
            emptyList()
        }

    /**
     * For example, four items become one CarouselComponentState holding all four, while three
     * items stay as they are.
     */
    private fun List<ComponentState>.addCarouselIfNeeded(playlistId: String): List<ComponentState> =
        if (size > SHOW_AS_LIST_LIMIT) {
            listOf(CarouselComponentState(playlistId, this))
        } else {
            this
        }

    /**
     * Output order is header, items, separator; a Remote section with a null name gets no header
     * but still gets its separator.
     */
    private fun List<ComponentState>.wrap(
        sectionType: PodcastSectionType,
        isPodcastSection: Boolean = false
    ) =
        listOfNotNull(
            if (sectionType is PodcastSectionType.Remote && sectionType.name == null) {
                null
            } else {
                PodcastSectionComponentState(
                    sectionType = sectionType,
                    showAll = shouldShowShowAll(this, isPodcastSection)
                )
            },
            *toTypedArray(),
            PodcastSectionComponentState(PodcastSectionType.Separator)
        )

    /**
     * True only when the items were collapsed into a single carousel and the section is not a
     * podcast-shows section.
     */
    private fun shouldShowShowAll(playlist: List<ComponentState>, isPodcastSection: Boolean) =
        playlist.size == 1 && playlist[0] is CarouselComponentState && !isPodcastSection

    private fun toComponentState(podcastEpisode: PodcastEpisode) =
        podcastEpisodeConverter.apply(podcastEpisode)

    private suspend fun getCurrentlyListening(): List<ComponentState> {
        val id = "current"
        val components = podcastsController.getCurrentlyListeningPodcasts()
            .map(::toComponentState)
            .addCarouselIfNeeded(id)
        // Unlike remote lists, this section is always wrapped even when empty, so its header and
        // separator are present, with the emptiness passed on in the section type.
        return components.wrap(sectionType = PodcastSectionType.CurrentlyListening(id, components.isEmpty()))
    }
}
