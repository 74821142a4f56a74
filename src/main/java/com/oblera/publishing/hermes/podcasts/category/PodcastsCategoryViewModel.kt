/*
 * Loads one podcast category and exposes it as UI state, fetching again each time the
 * authentication status changes. Each fetch picks a curated playlist, a remote category or the
 * downloaded episodes. It then combines a one-value title flow with a flow of episode components
 * that is merged with follows, the current session and downloads, and emits a Data state or, on
 * failure, Error. Fetched episodes are also cached by media id in a map. Playback, download and
 * removal read that map, and download and removal patch the emitted state in place.
 */
package com.oblera.publishing.hermes.podcasts.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.controller.PodcastsCategoryController
import com.oblera.publishing.hermes.podcasts.category.mapper.PodcastCategoryHeaderMapper
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategory
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryHeader
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryStateUi
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryTitle
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryTitleUi
import com.oblera.publishing.hermes.podcasts.category.model.Source
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.curatedplaylist.PodcastCuratedPlaylistController
import com.oblera.publishing.hermes.podcasts.common.episode.PodcastEpisodeComponentState
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.util.combineWithFollowedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.combineWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.combineEpisodeWithCurrentPodcastSession
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.logger.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class PodcastsCategoryViewModel(
    private val mediaPlaylistMetadata: MediaPlaylistMetadata,
    private val provider: String,
    private val source: Source,
    private val podcastsCategoryController: PodcastsCategoryController,
    private val podcastsOfflineController: PodcastOfflineController,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    private val mediaManager: MediaManager,
    private val downloadMediaFlowProvider: DownloadMediaFlowProvider,
    private val currentPodcastProvider: CurrentPodcastProvider,
    private val podcastCuratedPlaylistController: PodcastCuratedPlaylistController,
    private val followRepository: FollowRepository,
    private val podcastCategoryHeaderMapper: PodcastCategoryHeaderMapper,
    authenticator: Authenticator,
    workflowDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ViewModel() {
    /**
     * Starts as Loading and is replaced by Data on each emission or by Error. After an error is
     * caught the collection has completed, so Error is not replaced by later auth changes.
     */
    private val _state = MutableStateFlow<PodcastCategoryStateUi>(PodcastCategoryStateUi.Loading)
    val state: StateFlow<PodcastCategoryStateUi> = _state.asStateFlow()

    /**
     * Null means no menu is shown. onMenuShow sets it and onMenuDismiss clears it.
     */
    private val _menuOptionsDataState: MutableStateFlow<PodcastMenuOptionData?> =
        MutableStateFlow(null)
    val menuOptionsDataState: StateFlow<PodcastMenuOptionData?> = _menuOptionsDataState.asStateFlow()

    /**
     * Filled with putAll on every fetch and never cleared, so entries from earlier fetches stay. A
     * repeated id overwrites the value but keeps its first insertion position, because
     * mutableMapOf keeps insertion order.
     */
    private var episodes: MutableMap<Long, Media> = mutableMapOf()

    init {
        // distinctUntilChanged skips repeated equal statuses, so they do not fetch again.
        // flatMapLatest cancels the previous combined flow when a new category arrives. flowOn
        // moves every operator above it, handleData included, onto workflowDispatcher.
        authenticator.observeAuthStatus()
            .distinctUntilChanged()
            .map {
                // The status value is unused. It only triggers a new suspending fetch.
                fetchPodcastCategory()
            }
            .flatMapLatest { podcastCategory ->
                combine(
                    podcastCategoryTitleUiFlow(podcastCategory),
                    componentStateItemsFlow(podcastCategory),
                    transform = { title, items ->
                        PodcastCategoryStateUi.Data(title, items)
                    },
                )
            }.catch { handleError(it) }
            .onEach {
                // Runs on workflowDispatcher because it sits before flowOn. Writing a
                // MutableStateFlow from there is allowed.
                handleData(it)
            }
            .flowOn(workflowDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Default and CurrentlyListening map to fixed string resources, Custom carries remote text and
     * Resource passes its id through. flowOf emits once, so after the first emission the combined
     * state changes only with the item flow.
     */
    private fun podcastCategoryTitleUiFlow(category: PodcastCategory): Flow<PodcastCategoryTitleUi> {
        val titleUi = when (val title = category.title) {
            is PodcastCategoryTitle.Default -> PodcastCategoryTitleUi.Resource(R.string.podcast_title)
            is PodcastCategoryTitle.Custom -> PodcastCategoryTitleUi.RemoteValue(title.text)
            is PodcastCategoryTitle.Resource -> PodcastCategoryTitleUi.Resource(title.resource)
            PodcastCategoryTitle.CurrentlyListening -> PodcastCategoryTitleUi.Resource(R.string.podcast_section_listening_title)
        }
        return flowOf(titleUi)
    }

    /**
     * Items are cached in episodes before conversion, and the header is prepended to the converted
     * list. That single list is then passed through the three combine helpers with the follow
     * repository items, the current podcast provider and the download flow, so their emissions
     * produce new lists.
     */
    private suspend fun componentStateItemsFlow(podcastCategory: PodcastCategory) =
        flowOf(
            podcastCategory.items
                .also { episodes.putAll(it.map { episode -> episode.media.id to episode.media }) }
                .map { podcastEpisodeConverter.createPodcastEpisode(it) }
                .addHeaderIfPresent(podcastCategory.header)
        )
            .combineWithFollowedPodcasts(followRepository.getItems())
            .combineEpisodeWithCurrentPodcastSession(currentPodcastProvider)
            .combineWithDownloadedPodcasts(downloadMediaFlowProvider.provide())

    private suspend fun fetchPodcastCategory(): PodcastCategory {
        // The checks run in order. For example, source OFFLINE with playlistId "recommended" still
        // takes the curated branch, and only OFFLINE reaches the downloads branch.
        return if (mediaPlaylistMetadata.playlistId == "recommended" || source == Source.CURATED_PLAYLIST) {
            fetchCuratedPlaylist(mediaPlaylistMetadata.params)
        } else if (source != Source.OFFLINE) {
            podcastsCategoryController.fetchPodcastCategory(mediaPlaylistMetadata, provider)
        } else {
            PodcastCategory(
                title = PodcastCategoryTitle.Resource(R.string.podcast_offline_section_title),
                items = podcastsOfflineController.getDownloadedOfflinePodcasts().stateIn(viewModelScope).value
            )
        }
    }

    private suspend fun fetchCuratedPlaylist(params: Map<String, String>): PodcastCategory {
        val curatedPlaylists = podcastCuratedPlaylistController.fetchCuratedPodcastsPlaylists(params)
        // Falls back to the first playlist when none matches the requested params
        val playlist = curatedPlaylists.firstOrNull { curatedPlaylist -> curatedPlaylist.params == params }
            ?: curatedPlaylists.firstOrNull()
        // When no playlist exists, the header still exists, with empty id, params and items and a
        // duration of 0. The duration sums the item durations, for example 120 and 300 give 420.
        return PodcastCategory(
            title = PodcastCategoryTitle.Custom(""),
            items = playlist?.items.orEmpty(),
            header = PodcastCategoryHeader(
                mediaPlaylistMetadata = MediaPlaylistMetadata(
                    playlistId = playlist?.id.orEmpty(),
                    params = playlist?.params ?: emptyMap(),
                ),
                mediaItems = playlist?.items?.map { it.media } ?: emptyList(),
                imageUrl = playlist?.imageUrl,
                totalDuration = playlist?.items?.sumOf { it.media.duration } ?: 0L,
                title = playlist?.title.orEmpty(),
                description = playlist?.shortDescription.orEmpty(),
            ),
        )
    }

    /**
     * Returns the same list unchanged when the header is null.
     */
    private fun List<ComponentState>.addHeaderIfPresent(
        header: PodcastCategoryHeader?,
    ): List<ComponentState> =
        if (header == null) this
        else {
            // Index 0 makes the mapped header the first component, ahead of every episode.
            toMutableList().apply {
                add(
                    index = 0,
                    element = podcastCategoryHeaderMapper.map(header),
                )
            }
        }

    private fun handleData(podcastCategoryStateUi: PodcastCategoryStateUi.Data) {
        _state.value = podcastCategoryStateUi
        // The message is built lazily from the state just written.
        Logger.d(TAG) { "Fetched podcasts category: ${_state.value}" }
    }

    private fun handleError(throwable: Throwable) {
        // Replaces any Data already shown.
        _state.value = PodcastCategoryStateUi.Error
        Logger.e(TAG, throwable) { "Failed to fetch podcasts category" }
    }

    fun playMedia(mediaId: Long) {
        viewModelScope.launch {
            // Only episodes with blocked state NONE are queued, in map insertion order. For
            // example, ids 5, 7 and 9 with 7 blocked give [5, 9], and playMedia(9) passes index 1.
            // A blocked or unknown id passes -1.
            episodes.values.toList().filter { media ->
                media.blockedMediaState == BlockedMediaState.NONE
            }.let {
                mediaManager.onPlayPauseClick(
                    media = it,
                    playIndex = it.indexOfFirst { media -> mediaId == media.id },
                    originUri = null,
                    mediaRootContext = MediaRootContext.PodcastPage,
                )
            }
        }
    }

    fun onMenuShow(menuOptionData: PodcastMenuOptionData) {
        _menuOptionsDataState.value = menuOptionData
    }

    fun onMenuDismiss() {
        _menuOptionsDataState.value = null
    }

    fun downloadEpisode(assetId: Long) {
        // An id not in the cache returns without downloading or changing state.
        val episode = episodes[assetId] ?: return
        podcastsOfflineController.downloadEpisode(assetId, episode.provider, episode.streamUrl)
        // Marks the component as IN_PROGRESS right away. The next upstream emission replaces the
        // whole Data value, including this change.
        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.IN_PROGRESS)
    }

    private fun updateComponentStateWithOfflineState(
        assetId: Long,
        newState: OfflinePodcastStateUi.DownloadedState,
    ) {
        // update retries its lambda until the compare-and-set succeeds, so a concurrent handleData
        // write is not overwritten with stale components. Loading and Error are returned
        // untouched.
        _state.update { state ->
            when (state) {
                is PodcastCategoryStateUi.Data -> state.copy(
                    components = state.components.map { component ->
                        if (component is PodcastEpisodeComponentState && component.id == assetId) {
                            // Only episode components whose id equals assetId change, and only the
                            // downloaded state inside offlineState is replaced.
                            component.copy(
                                offlineState = component.offlineState.copyWithDownloadedState(newState),
                            )
                        } else {
                            component
                        }
                    },
                )

                else -> state
            }
        }
    }

    fun removeEpisode(assetId: Long) {
        // An unknown id returns with no removal and no state change.
        val episode = episodes[assetId] ?: return
        podcastsOfflineController.removeEpisode(assetId, episode.provider)
        // Shows NOT_DOWNLOADED at once, without waiting for the download flow.
        updateComponentStateWithOfflineState(assetId, OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED)
    }

    /**
     * Delegates synchronously to the offline controller.
     */
    fun shouldShowAskForCellularDataDownloadDialog() =
        podcastsOfflineController.shouldShowAskForCellularDataDownloadDialog()

    /**
     * Returns the launched Job. The setting is stored asynchronously in viewModelScope.
     */
    fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean) =
        viewModelScope.launch {
            podcastsOfflineController.setAllowCellularDataDownload(allowCellularDataDownload)
        }

    companion object {
        /**
         * Tag for this view model's log messages.
         */
        private const val TAG = "PodcastsCategoryViewModel"
    }
}
