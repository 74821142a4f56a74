/*
 * Drives the podcasts section screen: it builds a list of carousels and rows from several
 * repositories and controllers, keeps it up to date, and handles playback, downloads, search and
 * menus. On each auth status emission, init resets the state to Loading, clears the episode cache
 * and restarts fetchPodcasts, whose combined list is written into _state by handleData. The public
 * state flow then layers follow status, the current podcast and downloaded media over _state. If
 * fetching fails, handleError swaps in an offline fallback that keeps running until the next auth
 * change. The episodes map is shared by every feed and by search, so play, download and remove can
 * look up Media by id.
 */
package com.oblera.publishing.hermes.podcasts.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController
import com.oblera.publishing.hermes.podcasts.common.currentlylistening.PodcastsCurrentlyListeningController
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.hero.PodcastHeroComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.search.PodcastSearchSeriesUiCreator
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchEpisodesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchSeriesStateUi
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchStateUi
import com.oblera.publishing.hermes.podcasts.common.util.combineEpisodeWithCurrentPodcastSession
import com.oblera.publishing.hermes.podcasts.common.util.combineWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.combineWithFollowedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithCurrentPodcast
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithFollowedPodcasts
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.hermes.podcasts.section.controller.PodcastSectionController
import com.oblera.publishing.hermes.podcasts.section.controller.model.PodcastPlaylistData
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastEpisodeToContinueListeningEpisodeUiMapper
import com.oblera.publishing.hermes.podcasts.section.mapper.PodcastPlaylistDataMapper
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionFollowedPodcastsData
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionStateUi
import com.oblera.publishing.hermes.podcasts.section.model.continuelistening.PodcastContinueListeningCarouselComponentState
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.hermes.podcasts.shared.model.PodcastEpisode
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * flatMapLatest is marked experimental in kotlinx.coroutines, so the class opts in;
 * workflowDispatcher defaults to Dispatchers.Default and only moves the state decoration chain.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PodcastsSectionViewModel(
    private val podcastsCommonController: PodcastsCommonController,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    private val podcastSectionController: PodcastSectionController,
    private val podcastsCurrentlyListeningController: PodcastsCurrentlyListeningController,
    private val podcastOfflineController: PodcastOfflineController,
    internal val authenticator: Authenticator,
    private val followRepository: FollowRepository,
    private val currentPodcastProvider: CurrentPodcastProvider,
    private val streamConfig: StreamConfig,
    private val mediaManager: MediaManager,
    private val downloadMediaFlow: DownloadMediaFlowProvider,
    private val experimentManager: ExperimentManager,
    private val curatedPlaylistFetcher: PodcastCuratedPlaylistController,
    private val podcastEpisodeToContinueListeningEpisodeUiMapper: PodcastEpisodeToContinueListeningEpisodeUiMapper,
    private val podcastSearchSeriesUiCreator: PodcastSearchSeriesUiCreator,
    internal val podcastPlaylistDataMapper: PodcastPlaylistDataMapper,
    private val mediaProgressRepository: MediaProgressRepository,
    workflowDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {

    /**
     * Undecorated section state: all loading, data, error and search writes land here, and the
     * public state is derived from it.
     */
    private val _state =
        MutableStateFlow<PodcastSectionStateUi>(PodcastSectionStateUi.Loading)
    /**
     * Decoration order is follow data, then current podcast, then downloads, and each stage
     * rewrites only Data. Because combine waits for every source to emit once, state stays at the
     * Loading initial value until the follow items, the current podcast and the download flow have
     * each emitted. Eager sharing starts collecting as soon as the view model is built.
     */
    val state: StateFlow<PodcastSectionStateUi> = combineStateWithDownloadedPodcasts(
        combineStateWithCurrentPodcastData(
            combineStateWithFollowData(_state),
        ),
    )
        .distinctUntilChanged()
        .flowOn(workflowDispatcher) // must be before stateIn operator so intermediate flows/combine runs on Default
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PodcastSectionStateUi.Loading,
        )

    /** Collects the offline fallback list after loading the section failed. */
    private var errorJob: Job? = null

    // Pending debounced search
    private var searchJob: Job? = null

    /**
     * Media cache keyed by media id. Every feed and search results write into it, and it is
     * cleared on each auth change. playPodcast, downloadEpisode and removeEpisode silently do
     * nothing for ids missing from it.
     */
    private var episodes = mutableMapOf<Long, Media>()

    /**
     * Holds the data of the open menu; null means no menu is shown.
     */
    private val _menuOptionsDataState = MutableStateFlow<PodcastMenuOptionData?>(null)
    val menuOptionsDataState = _menuOptionsDataState.asStateFlow()

    /**
     * The whole section pipeline hangs off the auth status, so a sign-in or sign-out rebuilds
     * everything from scratch.
     */
    init {
        authenticator.observeAuthStatus()
            .onEach {
                // Stops the offline fallback from an earlier failure, so it cannot overwrite the
                // Loading and Data states of the new fetch.
                errorJob?.cancel()
                errorJob = null
                _state.update { PodcastSectionStateUi.Loading }
            }
            .onEach {
                // Drops episodes cached under the previous auth status before the new feeds refill
                // the map.
                episodes.clear()
            }
            .flatMapLatest { fetchPodcasts() }
            .onEach(::handleData)
            .catch { cause -> handleError(cause) }
            .launchIn(viewModelScope)
    }

    /**
     * combine emits only after all five sources have emitted once, and then again on every change
     * to any of them. The list order is: continue listening (always exactly one element), then the
     * offline carousel, then the following carousel, then each remote playlist's components in
     * order, then the curated playlists. Each of the first three feeds adds zero or one carousel.
     * For example, with no downloads, 2 unlistened followed episodes and two remote playlists, the
     * result is [continue-listening, following carousel, playlist A items…, playlist B items…,
     * curated…].
     */
    private fun fetchPodcasts(): Flow<List<ComponentState>> {
        val playlistsFlow = observeRemotePlaylists()
        val curatedPlaylistsFlow = getCuratedPlaylists()
        val currentlyListeningFlow = observeCurrentlyListening()
        val followedUnlistenedPodcastsFlow = observeFollowedUnlistenedPodcasts()
        val undownloadedOfflinePodcastsFlow = getOfflineDownloadedPodcasts()

        return combine(
            playlistsFlow,
            curatedPlaylistsFlow,
            currentlyListeningFlow,
            followedUnlistenedPodcastsFlow,
            undownloadedOfflinePodcastsFlow,
        ) { playlists, curatedPlaylists, currentlyListening, followedUnlistenedPodcasts, offlinePodcasts ->
            buildList<ComponentState> {
                add(currentlyListening)
                addAll(offlinePodcasts)
                addAll(followedUnlistenedPodcasts)
                playlists.forEach { addAll(it) }
                addAll(curatedPlaylists)
            }
        }
    }

    /**
     * Remote playlists are fetched with one suspend call, wrapped in a flow and handed, together
     * with this view model, to RemotePlaylistsFlow.
     */
    private fun observeRemotePlaylists(): Flow<List<List<ComponentState>>> = RemotePlaylistsFlow(
        flow { emit(podcastSectionController.fetchRemotePlaylists()) },
        this,
    )

    internal fun putAllEpisodesToLocalCache(
        podcastEpisodes: List<PodcastEpisode>,
    ) {
        // Cache episodes so they can be played, downloaded or removed by id
        episodes.putAll(
            podcastEpisodes.map { it.media.id to it.media },
        )
    }

    /**
     * The empty first emission lets the combine in fetchPodcasts produce a list before the curated
     * fetch returns; the curated carousels are appended when the second emission arrives.
     */
    private fun getCuratedPlaylists(): Flow<List<ComponentState>> = flow<List<ComponentState>> {
        emit(emptyList()) // Start with an empty list
        val podcastCuratedPlaylists = curatedPlaylistFetcher.fetchCuratedPodcastsPlaylists(
            emptyMap(),
        )
        // Episodes of every playlist are cached before the filter runs, so the cache also holds
        // playlists that end up dropped for having no medias.
        emit(
            podcastCuratedPlaylists.map { playlist ->
                putAllEpisodesToLocalCache(playlist.items)
                podcastEpisodeConverter.createCuratedPlaylist(playlist)
            }.filter { it.medias.isNotEmpty() },
        )
    }

    /**
     * Each emission caches its episodes and becomes one continue-listening carousel, even when the
     * episode list is empty.
     */
    private fun observeCurrentlyListening(): Flow<PodcastContinueListeningCarouselComponentState> =
        podcastsCurrentlyListeningController.observeCurrentlyListeningEpisodes()
            .onEach(::putAllEpisodesToLocalCache)
            .map { currentlyListeningEpisodes ->
                PodcastContinueListeningCarouselComponentState(
                    currentlyListeningEpisodes.map(podcastEpisodeToContinueListeningEpisodeUiMapper::map),
                )
            }

    /**
     * Asks the offline controller whether this episode is downloaded, then builds a hero tagged
     * with the SECTION source and the playlist it starts.
     */
    internal suspend fun convertToHeroElement(
        episode: PodcastEpisode,
        playlist: PlaylistDataUi,
    ): PodcastHeroComponentState {
        val isDownloaded = podcastOfflineController.isEpisodeDownloaded(
            assetId = episode.media.id,
            provider = episode.media.provider,
        )
        return podcastEpisodeConverter.createHeroEpisode(
            podcastEpisode = episode,
            isDownloaded = isDownloaded,
            startPlaylist = playlist,
            source = PodcastHeroComponentState.Source.SECTION,
        )
    }

    /**
     * An empty episode list yields no component at all, so no empty carousel is shown. Otherwise
     * every episode becomes a row inside one Remote carousel; for example, 3 episodes give a
     * one-element list holding a carousel of 3 rows.
     */
    internal suspend fun toComponents(
        podcastEpisodes: List<PodcastEpisode>,
        playlistId: String,
        provider: String,
        playlistTitle: String,
        playlistData: PodcastPlaylistData? = null,
    ): List<ComponentState> =
        if (podcastEpisodes.isEmpty()) {
            emptyList()
        } else {
            val components: List<ComponentState> = podcastEpisodes
                .map { toComponentState(it) }
            addCarousel(
                components = components,
                playlistId = playlistId,
                provider = provider,
                carouselType = PodcastSectionCarouselType.Remote(
                    playlistId,
                    provider,
                    playlistTitle,
                    true,
                ),
                playlistData = playlistData,
            )
        }

    /**
     * Always returns a one-element list. playlistDataUi is mapped only when playlistData is
     * non-null.
     */
    private fun addCarousel(
        components: List<ComponentState>,
        playlistId: String,
        provider: String,
        carouselType: PodcastSectionCarouselType,
        playlistData: PodcastPlaylistData? = null,
    ): List<ComponentState> =
        listOf(
            PodcastSectionCarouselComponentState(
                playlistId = playlistId,
                playlistProvider = provider,
                type = carouselType,
                components = components,
                playlistDataUi = playlistData?.let { podcastPlaylistDataMapper.map(it) },
            ),
        )

    internal suspend fun toComponentState(episode: PodcastEpisode): PodcastEpisodeComponentState {
        return podcastEpisodeConverter.createPodcastEpisode(episode)
    }

    /**
     * Followed items with no namespace fall back to the configured stream provider. flatMapLatest
     * cancels the previous unlistened-episode query whenever the follow list changes. The carousel
     * uses "following" as both its id and its title.
     */
    private fun observeFollowedUnlistenedPodcasts(): Flow<List<ComponentState>> = followRepository
        .getItems()
        .map { followedItems -> followedItems.map { PodcastSectionFollowedPodcastsData(it.identity.id, it.identity.namespace ?: streamConfig.provider) } }
        .flatMapLatest { followedPodcasts ->
            podcastSectionController.followedUnlistenedPodcastsFlow(followedPodcasts)
        }
        .onEach(::putAllEpisodesToLocalCache)
        .map { episodes -> toComponents(episodes, FOLLOWING_PLAYLIST_ID, streamConfig.provider, FOLLOWING_PLAYLIST_ID) }

    /**
     * The offline carousel uses "offline" as its id, provider and title. distinctUntilChanged
     * skips rebuilding when the controller re-emits an equal list.
     */
    private fun getOfflineDownloadedPodcasts(): Flow<List<ComponentState>> {
        val offlinePlaylistId = "offline"
        return podcastOfflineController.getDownloadedOfflinePodcasts()
            .distinctUntilChanged()
            .onEach(::putAllEpisodesToLocalCache)
            .map { offlineEpisodes ->
                toComponents(
                    podcastEpisodes = offlineEpisodes,
                    playlistId = offlinePlaylistId,
                    provider = offlinePlaylistId,
                    playlistTitle = offlinePlaylistId,
                )
            }
    }

    /**
     * Copying an existing Data keeps its search state across feed updates. Loading or Error is
     * replaced by a fresh Data without search.
     */
    private fun handleData(components: List<ComponentState>) {
        _state.update { state ->
            if (state is PodcastSectionStateUi.Data) {
                state.copy(components = components)
            } else {
                PodcastSectionStateUi.Data(components)
            }
        }
    }

    /**
     * Re-maps the components on every change in the follow list; states that are not Data pass
     * through unchanged.
     */
    private fun combineStateWithFollowData(dataFlow: Flow<PodcastSectionStateUi>): Flow<PodcastSectionStateUi> =
        combine(
            dataFlow,
            followRepository.getItems(),
        ) { data, followedItems ->
            if (data is PodcastSectionStateUi.Data) {
                data.copy(
                    components = data.components.mapComponentsWithFollowedPodcasts(followedItems),
                )
            } else {
                data
            }
        }

    /**
     * Marks the current podcast in the section components and also in search episode results.
     * After mapping, the search list is narrowed back to episode components so it matches its
     * declared type.
     */
    private fun combineStateWithCurrentPodcastData(dataFlow: Flow<PodcastSectionStateUi>) =
        combine(
            dataFlow,
            currentPodcastProvider.getCurrentPodcast(),
        ) { data, currentPodcast ->
            if (data is PodcastSectionStateUi.Data) {
                data.copy(
                    components = data.components.mapComponentsWithCurrentPodcast(
                        currentPodcastProvider,
                        currentPodcast,
                    ),
                    search = data.search?.copy(
                        episodesState = data.search.episodesState?.let { state ->
                            state.copy(
                                list = state.list.mapComponentsWithCurrentPodcast(
                                    currentPodcastProvider,
                                    currentPodcast,
                                )
                                    .filterIsInstance<PodcastEpisodeComponentState>(),
                            )
                        },
                    ),
                )
            } else {
                data
            }
        }

    /**
     * Applies the latest downloaded media set to the Data components; other states pass through.
     */
    private fun combineStateWithDownloadedPodcasts(dataFlow: Flow<PodcastSectionStateUi>): Flow<PodcastSectionStateUi> =
        combine(
            dataFlow,
            downloadMediaFlow.provide(),
        ) { data, downloadedMedia ->
            if (data is PodcastSectionStateUi.Data) {
                data.copy(
                    components = data.components.mapComponentsWithDownloadedPodcasts(downloadedMedia),
                )
            } else {
                data
            }
        }

    /**
     * Reached once the init chain fails; the catch also completes that chain. The fallback job is
     * stored in errorJob so the next auth emission can cancel it.
     */
    private suspend fun handleError(cause: Throwable) {
        Logger.e(TAG, cause) { "Failed to fetch podcast history" }

        val isPodcastOfflineEnabled =
            experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment)

        // With the offline experiment on, the fallback is a live flow, so the Error state is
        // rewritten each time the downloaded list changes. With it off, a single empty list
        // produces one Error.
        errorJob = if (isPodcastOfflineEnabled) {
            createOfflineListFlow()
        } else {
            flowOf(emptyList())
        }.onEach { list ->
            _state.update {
                PodcastSectionStateUi.Error(
                    errorMessage = getErrorStateMessage(
                        isPodcastOfflineEnabled,
                        list.isEmpty(),
                    ),
                    components = list,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * With offline on and an empty list the message is error_empty_offline_podcasts; with offline
     * off it is generic_error; with offline on and episodes present it is null, so only the list
     * shows.
     */
    private fun getErrorStateMessage(
        isPodcastOfflineEnabled: Boolean,
        isOfflineListEmpty: Boolean,
    ) = when {
        isPodcastOfflineEnabled && isOfflineListEmpty -> R.string.error_empty_offline_podcasts
        !isPodcastOfflineEnabled -> R.string.generic_error
        else -> null
    }

    /**
     * Produces flat episode rows rather than a carousel. Follow, current-podcast and download
     * decoration is applied here because the state chain only rewrites Data, and these rows live
     * in an Error state.
     */
    private fun createOfflineListFlow(): Flow<List<ComponentState>> =
        podcastOfflineController.getDownloadedOfflinePodcasts()
            .distinctUntilChanged()
            .onEach(::putAllEpisodesToLocalCache)
            .map { offlineEpisodes -> offlineEpisodes.map { toComponentState(it) } }
            .combineWithFollowedPodcasts(followRepository.getItems())
            .combineEpisodeWithCurrentPodcastSession(currentPodcastProvider)
            .combineWithDownloadedPodcasts(downloadMediaFlow.provide())

    /**
     * Plays a one-item list, so the index passed is always 0. Ids not in the cache are ignored.
     */
    fun playPodcast(mediaId: Long) {
        episodes[mediaId]?.let { mediaToPlay ->
            val episodeList = listOf(mediaToPlay)
            viewModelScope.launch {
                mediaManager.onPlayPauseClick(
                    episodeList,
                    episodeList.indexOf(mediaToPlay),
                    null,
                    MediaRootContext.PodcastPage,
                )
            }
        }
    }

    /**
     * Marks the episode IN_PROGRESS right away instead of waiting for the download flow to report
     * it.
     */
    fun downloadEpisode(assetId: Long) {
        val mediaItem = episodes[assetId] ?: return

        podcastOfflineController.downloadEpisode(
            assetId = assetId,
            provider = mediaItem.provider,
            streamUrl = mediaItem.streamUrl,
        )

        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.IN_PROGRESS)
    }

    /**
     * Changes only Data. It matches hero and episode components at the top level and episodes one
     * level inside carousels; anything else, including nested carousels, is left as is.
     */
    private fun updateComponentStateWithOfflineState(
        mediaId: Long,
        downloadedState: OfflinePodcastStateUi.DownloadedState
    ) {
        _state.update { stateUi ->
            if (stateUi is PodcastSectionStateUi.Data) {
                stateUi.copy(
                    components = stateUi.components.map { component ->
                        when {
                            component is PodcastHeroComponentState && component.id == mediaId ->
                                component.copy(
                                    offlineState = component.offlineState.copyWithDownloadedState(downloadedState),
                                )
                            component is PodcastEpisodeComponentState && component.id == mediaId ->
                                component.copy(
                                    offlineState = component.offlineState.copyWithDownloadedState(downloadedState),
                                )
                            component is PodcastSectionCarouselComponentState ->
                                component.copy(
                                    components = component.components.map { carouselItem ->
                                        if (carouselItem is PodcastEpisodeComponentState && carouselItem.id == mediaId) {
                                            carouselItem.copy(
                                                offlineState = carouselItem.offlineState.copyWithDownloadedState(downloadedState),
                                            )
                                        } else {
                                            carouselItem
                                        }
                                    },
                                )
                            else -> component
                        }
                    },
                )
            } else {
                stateUi
            }
        }
    }

    /**
     * Sets the episode to NOT_DOWNLOADED straight after asking the controller to remove it.
     */
    fun removeEpisode(assetId: Long) {
        val mediaItem = episodes[assetId] ?: return

        podcastOfflineController.removeEpisode(
            assetId = assetId,
            provider = mediaItem.provider,
        )
        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED)
    }

    /**
     * Each call cancels the pending search, so typing faster than the debounce means only the last
     * query reaches the controller.
     */
    fun search(query: String) {
        searchJob?.cancel()
        val trimmedQuery = query.trim()

        // Queries shorter than 3 characters after trimming, such as "ab ", are never sent. They
        // leave a non-null, non-loading search state with no results, which differs from
        // dismissSearch, which sets search to null.
        if (trimmedQuery.length < 3) {
            _state.update { state ->
                if (state is PodcastSectionStateUi.Data) {
                    state.copy(
                        search = PodcastSearchStateUi(
                            isLoading = false,
                            seriesState = null,
                            episodesState = null,
                        ),
                    )
                } else {
                    state
                }
            }
            return
        }

        // Keeps any existing results visible while loading; creates an empty loading search state
        // if none exists.
        _state.update { state ->
            if (state is PodcastSectionStateUi.Data) {
                state.copy(
                    search = state.search?.copy(isLoading = true) ?: PodcastSearchStateUi(
                        isLoading = true,
                        seriesState = null,
                        episodesState = null,
                    ),
                )
            } else {
                state
            }
        }

        searchJob = viewModelScope.launch {
            // A call within 300 ms cancels this job during the delay.
            delay(SEARCH_DEBOUNCE_TIME_MS)

            // Bails out if the job was cancelled right after the delay ended.
            ensureActive()
            val results = podcastsCommonController.search(trimmedQuery)
            // Series UI is present only when the creator returns a non-null value; episodes UI is
            // null for an empty result set.
            val seriesUi = podcastSearchSeriesUiCreator.create(trimmedQuery, results)?.let {
                PodcastSearchSeriesStateUi(series = it)
            }
            val episodesUi =
                if (results.isEmpty()) {
                    null
                } else {
                    PodcastSearchEpisodesStateUi(results.map { toComponentState(it) })
                }

            // Caches the results so playing or downloading from search can find them by id.
            putAllEpisodesToLocalCache(results)

            // Drops stale results if a newer search cancelled this job during the network call.
            ensureActive()
            _state.update { state ->
                if (state is PodcastSectionStateUi.Data) {
                    // Uses search?.copy, so if the search was dismissed while this job ran, search
                    // stays null and the results are discarded.
                    state.copy(
                        search = state.search?.copy(
                            isLoading = false,
                            seriesState = seriesUi,
                            episodesState = episodesUi,
                        ),
                    )
                } else {
                    state
                }
            }
        }
    }

    /**
     * Does not cancel a running searchJob; its final update keeps search null through the safe
     * call above.
     */
    fun dismissSearch() {
        _state.update { state ->
            if (state is PodcastSectionStateUi.Data) {
                state.copy(search = null)
            } else {
                state
            }
        }
    }

    fun shouldShowAskForCellularDataDownloadDialog(): Boolean {
        return podcastOfflineController.shouldShowAskForCellularDataDownloadDialog()
    }

    /**
     * Returns the launched Job so the caller can wait for the setting to be stored before
     * continuing.
     */
    fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean): Job {
        return viewModelScope.launch {
            podcastOfflineController.setAllowCellularDataDownload(allowCellularDataDownload)
        }
    }

    /**
     * The view layer reads menuOptionsDataState to decide which menu to show.
     */
    fun onMenuShow(menuOptionData: PodcastMenuOptionData) {
        _menuOptionsDataState.value = menuOptionData
    }

    fun onMenuDismiss() {
        _menuOptionsDataState.value = null
    }

    /**
     * Does nothing when the repository has no stored media for this id and provider. Otherwise it
     * stores progress as Long.MAX_VALUE together with wasFinished.
     */
    fun markAsCompleted(
        mediaId: Long,
        provider: String,
    ) {
        viewModelScope.launch {
            mediaProgressRepository.getMedia(mediaId, provider)?.copy(
                progress = Long.MAX_VALUE,
                wasFinished = true,
            )?.let { mediaProgressRepository.insertMedia(it) }
        }
    }

    companion object {
        private const val TAG = "PodcastsSectionViewModel"
        /**
         * Debounce before a search query is sent to the controller.
         */
        private const val SEARCH_DEBOUNCE_TIME_MS = 300L
        /**
         * Used as both the id and the title of the following carousel.
         */
        private const val FOLLOWING_PLAYLIST_ID = "following"
    }
}
