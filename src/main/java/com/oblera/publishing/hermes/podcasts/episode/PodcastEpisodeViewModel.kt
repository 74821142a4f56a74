/*
 * Drives the screen for one podcast episode: on every distinct sign-in status it refetches the
 * episode and its related episodes. It turns them into a hero component followed by a list, and
 * publishes that as a state flow. That flow is re-mapped whenever followed podcasts, the currently
 * playing podcast or download status change. A map of media by id is filled by each fetch and by
 * every search, and is the only source used to play, download or remove an episode. Search is
 * debounced and cancellable, and writes into the same state only while it holds data.
 */
package com.oblera.publishing.hermes.podcasts.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchEpisodesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithCurrentPodcast
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithFollowedPodcasts
import com.oblera.publishing.hermes.podcasts.episode.model.PodcastEpisodeData
import com.oblera.publishing.hermes.podcasts.episode.model.PodcastEpisodeStateUi
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The episode id and provider identify the page's own episode, and the same id is filtered out of
 * the related list. The dispatcher only affects where the combined state pipeline runs.
 */
class PodcastEpisodeViewModel(
    private val episodeId: Long,
    private val provider: String,
    private val podcastsCommonController: PodcastsCommonController,
    private val podcastOfflineController: PodcastOfflineController,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    authenticator: Authenticator,
    private val currentPodcastProvider: CurrentPodcastProvider,
    private val mediaManager: MediaManager,
    private val downloadMediaFlow: DownloadMediaFlowProvider,
    private val podcastSearchSeriesUiCreator: PodcastSearchSeriesUiCreator,
    workflowDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Media keyed by id, in insertion order, since mutableMapOf keeps it. It is cleared on each
     * sign-in change, refilled by fetches, and grows with every search. playPodcast,
     * downloadEpisode and removeEpisode look up media here, so an id never cached is ignored by
     * them.
     */
    private val cachedEpisodes = mutableMapOf<Long, Media>()

    /**
     * Raw state written by fetch, error, search and offline updates; readers see it only through
     * state.
     */
    private val _state = MutableStateFlow<PodcastEpisodeStateUi>(PodcastEpisodeStateUi.Loading)

    /**
     * Each combine step rewrites only Data states, so Loading and Error pass through untouched.
     * Because combine emits only after every source has emitted once, the exposed value stays
     * Loading until the followed, current-podcast and download flows have each produced a value.
     * Eager sharing starts collecting as soon as the view model exists.
     */
    val state = _state
        .combineStateWithFollowData()
        .combineStateWithCurrentPodcastData()
        .combineStateWithDownloadedPodcasts()
        .distinctUntilChanged()
        .flowOn(workflowDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PodcastEpisodeStateUi.Loading,
        )

    /**
     * Null means no menu is open; onMenuShow and onMenuDismiss are the only writers.
     */
    private val _menuOptionsDataState = MutableStateFlow<PodcastMenuOptionData?>(null)
    val menuOptionsDataState = _menuOptionsDataState.asStateFlow()

    /**
     * Kept so a new query, or a short one, cancels the pending search before it starts or
     * finishes.
     */
    private var searchJob: Job? = null

    /**
     * The flow stages run in order for each emission: reset, clear cache, fetch, cache, convert,
     * publish. Because catch ends the collection, after any failure later sign-in changes no
     * longer trigger a refetch.
     */
    init {
        authenticator.observeAuthStatus()
            .distinctUntilChanged()
            .onEach {
                // Reset to Loading before fetching, which also drops any open search, since the
                // new Data built by handleData has none.
                _state.update { PodcastEpisodeStateUi.Loading }
            }
            .onEach { cachedEpisodes.clear() }
            .map {
                // map suspends on the fetch, so emissions are handled one at a time in arrival
                // order.
                podcastsCommonController.fetchPodcastEpisode(
                    assetId = episodeId,
                    provider = provider,
                )
            }
            .onEach {
                // Filled before conversion so the hero and related media can be played or
                // downloaded as soon as they are shown.
                updateLocalCache(it)
            }
            .mapToComponentStates()
            .onEach { handleData(it) }
            .catch { handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * The hero is inserted first, so a related episode with the same id replaces it. For example,
     * a hero with id 7 and a list entry with id 7 leave the list's Media under key 7.
     */
    private fun updateLocalCache(podcastEpisodeData: PodcastEpisodeData) {
        cachedEpisodes[podcastEpisodeData.heroEpisode.media.id] = podcastEpisodeData.heroEpisode.media
        // distinctBy keeps the first entry of a duplicated id and preserves the list order
        cachedEpisodes.putAll(podcastEpisodeData.episodes.map { it.media }.distinctBy { it.id }.map { it.id to it })
    }

    /**
     * Search results are re-mapped too, and filterIsInstance drops anything the mapper returns
     * that is not an episode component, so the search list keeps its element type.
     */
    private fun Flow<PodcastEpisodeStateUi>.combineStateWithFollowData(): Flow<PodcastEpisodeStateUi> =
        combine(podcastsCommonController.observeFollowedPodcasts()) { episodeState, followedItems ->
            if (episodeState is PodcastEpisodeStateUi.Data) {
                episodeState.copy(
                    components = episodeState.components.mapComponentsWithFollowedPodcasts(followedItems),
                    search = episodeState.search?.copy(
                        episodesState = episodeState.search.episodesState?.copy(
                            list = episodeState.search.episodesState.list.mapComponentsWithFollowedPodcasts(
                                followedItems,
                            ).filterIsInstance<PodcastEpisodeComponentState>(),
                        ),
                    ),
                )
            } else {
                episodeState
            }
        }

    /**
     * Same shape as the follow step, passing the provider itself along with the current podcast to
     * the mapping helper.
     */
    private fun Flow<PodcastEpisodeStateUi>.combineStateWithCurrentPodcastData(): Flow<PodcastEpisodeStateUi> =
        combine(currentPodcastProvider.getCurrentPodcast()) { episodeState, currentPodcast ->
            if (episodeState is PodcastEpisodeStateUi.Data) {
                episodeState.copy(
                    components = episodeState.components.mapComponentsWithCurrentPodcast(
                        currentPodcastProvider,
                        currentPodcast,
                    ),
                    search = episodeState.search?.copy(
                        episodesState = episodeState.search.episodesState?.copy(
                            list = episodeState.search.episodesState.list.mapComponentsWithCurrentPodcast(
                                currentPodcastProvider,
                                currentPodcast,
                            ).filterIsInstance<PodcastEpisodeComponentState>(),
                        ),
                    ),
                )
            } else {
                episodeState
            }
        }

    /**
     * Same shape again, driven by the download flow, so offline badges refresh without a refetch.
     */
    private fun Flow<PodcastEpisodeStateUi>.combineStateWithDownloadedPodcasts(): Flow<PodcastEpisodeStateUi> =
        combine(downloadMediaFlow.provide()) { episodeState, downloadedPodcast ->
            if (episodeState is PodcastEpisodeStateUi.Data) {
                episodeState.copy(
                    components = episodeState.components.mapComponentsWithDownloadedPodcasts(
                        downloadedPodcast,
                    ),
                    search = episodeState.search?.copy(
                        episodesState = episodeState.search.episodesState?.copy(
                            list = episodeState.search.episodesState.list.mapComponentsWithDownloadedPodcasts(
                                downloadedPodcast,
                            ).filterIsInstance<PodcastEpisodeComponentState>(),
                        ),
                    ),
                )
            } else {
                episodeState
            }
        }

    /**
     * An existing Data keeps its search and only swaps components; any other state becomes Data
     * with no search.
     */
    private fun handleData(components: List<ComponentState>) {
        _state.update {
            if (it is PodcastEpisodeStateUi.Data) {
                it.copy(components = components)
            } else {
                PodcastEpisodeStateUi.Data(components = components)
            }
        }
    }

    /**
     * On fetch failure it tries a downloaded offline copy. Any exception from that lookup is
     * treated as no copy, so Error then carries a null hero.
     */
    private suspend fun handleError(t: Throwable) {
        val heroEpisode = try {
            podcastOfflineController.getDownloadedOfflinePodcastEpisode(episodeId, provider)
        } catch (e: Exception) {
            null
        }?.let { episode ->
            podcastEpisodeConverter.createHeroEpisode(
                podcastEpisode = episode,
                isDownloaded = true,
                startPlaylist = null,
                source = PodcastHeroComponentState.Source.EPISODE,
            )
        }
        _state.update { PodcastEpisodeStateUi.Error(heroEpisode) }
        // Logged after the state change, so the UI already shows Error when this runs.
        Logger.e(TAG, t) { "Failed to fetch podcast history" }
    }

    /**
     * The queue is every cached, unblocked media in insertion order, search results included. If
     * mediaId is missing or blocked, indexOfFirst gives -1 and that index is passed on as is.
     */
    fun playPodcast(mediaId: Long) {
        val localMedias = cachedEpisodes.values.toList().filter { it.blockedMediaState == BlockedMediaState.NONE }
        val play = localMedias.indexOfFirst { mediaId == it.id }
        viewModelScope.launch {
            mediaManager.onPlayPauseClick(
                media = localMedias,
                playIndex = play,
                originUri = null,
                mediaRootContext = MediaRootContext.PodcastPage,
            )
        }
    }

    /**
     * Marks the episode IN_PROGRESS at once, without waiting for the download to report back.
     */
    fun downloadEpisode(assetId: Long) {
        val media = cachedEpisodes[assetId] ?: return
        podcastOfflineController.downloadEpisode(assetId, media.provider, media.streamUrl)
        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.IN_PROGRESS)
    }

    /**
     * Only top-level hero and episode components with a matching id change. Search result entries
     * and non-Data states are left as they are.
     */
    private fun updateComponentStateWithOfflineState(
        assetId: Long,
        newState: OfflinePodcastStateUi.DownloadedState,
    ) {
        _state.update { episodeState ->
            if (episodeState !is PodcastEpisodeStateUi.Data) {
                return@update episodeState
            }
            val updatedComponents = episodeState.components.map { component ->
                when {
                    component is PodcastHeroComponentState && component.id == assetId ->
                        component.copy(
                            offlineState = component.offlineState.copyWithDownloadedState(newState),
                        )

                    component is PodcastEpisodeComponentState && component.id == assetId ->
                        component.copy(
                            offlineState = component.offlineState.copyWithDownloadedState(newState),
                        )

                    else -> component
                }
            }
            episodeState.copy(components = updatedComponents)
        }
    }

    /**
     * Mirrors downloadEpisode, resetting the badge to NOT_DOWNLOADED straight away.
     */
    fun removeEpisode(assetId: Long) {
        val media = cachedEpisodes[assetId] ?: return
        podcastOfflineController.removeEpisode(assetId, media.provider)
        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED)
    }

    /**
     * Any pending search is cancelled first. Input is trimmed, so "  ab " becomes "ab" (length 2)
     * and only resets search to an empty, non-loading state.
     */
    fun search(query: String) {
        searchJob?.cancel()
        val input = query.trim()
        if (input.length < 3) {
            _state.update { state ->
                if (state is PodcastEpisodeStateUi.Data) {
                    state.copy(
                        search = PodcastSearchStateUi(false, null, null),
                    )
                } else {
                    state
                }
            }
            return
        }
        // Keeps the previous results visible while loading, or opens a new loading search state.
        _state.update { state ->
            if (state is PodcastEpisodeStateUi.Data) {
                state.copy(
                    search = state.search?.copy(isLoading = true)
                        ?: PodcastSearchStateUi(true, null, null),
                )
            } else {
                state
            }
        }
        // A call within 300 ms cancels this job during delay, so only the last query of a burst
        // reaches the controller.
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE_TIME_MS)
            ensureActive()
            // Results are converted with the same converter as the page list, so they can pass
            // through the three combine steps.
            val searchEpisodes = podcastsCommonController.search(input)
            // seriesState stays null when the creator returns null.
            val seriesUi = podcastSearchSeriesUiCreator.create(input, searchEpisodes)?.let {
                PodcastSearchSeriesStateUi(it)
            }
            // An empty result gives null rather than an empty list.
            val episodes = if (searchEpisodes.isNotEmpty()) {
                PodcastSearchEpisodesStateUi(
                    list = searchEpisodes.map { episode ->
                        podcastEpisodeConverter.createPodcastEpisode(
                            podcastEpisode = episode,
                        )
                    },
                )
            } else {
                null
            }
            // The same distinctBy keeps the first result for a duplicated id. This runs before the
            // second ensureActive, so results from a superseded search still reach the playback
            // queue.
            cachedEpisodes.putAll(searchEpisodes.map { it.media }.distinctBy { it.id }.map { it.id to it })
            // Stops a job cancelled during the network call from overwriting a newer search's
            // state.
            ensureActive()
            // If the search was dismissed meanwhile, search is null, so the safe copy yields null
            // and the results are dropped.
            _state.update { state ->
                if (state is PodcastEpisodeStateUi.Data) {
                    state.copy(
                        search = state.search?.copy(
                            isLoading = false,
                            seriesState = seriesUi,
                            episodesState = episodes,
                        ),
                    )
                } else {
                    state
                }
            }
        }
    }

    /**
     * Removes the whole search state but leaves pending jobs and cached search media in place.
     */
    fun dismissSearch() {
        _state.update {
            if (it is PodcastEpisodeStateUi.Data) {
                it.copy(search = null)
            } else {
                it
            }
        }
    }

    fun shouldShowAskForCellularDataDownloadDialog() =
        podcastOfflineController.shouldShowAskForCellularDataDownloadDialog()

    /**
     * Runs in viewModelScope and returns its Job, so callers can wait for the setting to be
     * stored.
     */
    fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean) =
        viewModelScope.launch {
            podcastOfflineController.setAllowCellularDataDownload(allowCellularDataDownload)
        }

    fun onMenuShow(menuOptionData: PodcastMenuOptionData) {
        _menuOptionsDataState.value = menuOptionData
    }

    fun onMenuDismiss() {
        _menuOptionsDataState.value = null
    }

    /**
     * Download status is read once per fetch for the hero only. The list entry matching the page's
     * episode id is removed so it does not appear twice, and the result always begins with the
     * hero.
     */
    private fun Flow<PodcastEpisodeData>.mapToComponentStates(): Flow<List<ComponentState>> =
        map { podcastEpisodeData ->
            val downloaded = podcastOfflineController.isEpisodeDownloaded(
                assetId = podcastEpisodeData.heroEpisode.media.id,
                provider = podcastEpisodeData.heroEpisode.media.provider,
            )
            val heroComponentState = podcastEpisodeConverter.createHeroEpisode(
                podcastEpisode = podcastEpisodeData.heroEpisode,
                isDownloaded = downloaded,
                startPlaylist = null,
                source = PodcastHeroComponentState.Source.EPISODE,
            )
            val componentState = podcastEpisodeData.episodes.map {
                podcastEpisodeConverter.createPodcastEpisode(
                    podcastEpisode = it,
                )
            }.filter {
                it.id != episodeId
            }
            listOf<ComponentState>(heroComponentState) + componentState
        }

    companion object {
        private const val TAG = "PodcastEpisodeViewModel"
        /**
         * Debounce window in milliseconds used by search.
         */
        private const val SEARCH_DEBOUNCE_TIME_MS = 300L
    }
}
