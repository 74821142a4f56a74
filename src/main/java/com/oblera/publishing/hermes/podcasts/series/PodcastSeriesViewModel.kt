/*
 * Keeps the UI state of one podcast series page. Each distinct sign-in status from the
 * Authenticator starts a fresh fetch of the series and cancels any earlier fetch. The fetched page
 * is then combined with three live streams: followed items, the current podcast and downloaded
 * media. Every combined emission replaces the state with Data. The fetched episode list is also
 * stored so that play, download and remove requests can look up media by id. A separate StateFlow
 * holds the episode menu that is open, or null when none is.
 */
package com.oblera.publishing.hermes.podcasts.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.follow.api.model.toUiFollowItem
import com.oblera.follow.repository.FollowRepository
import com.oblera.publishing.article.ComponentState
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.podcasts.common.PodcastEpisodeConverter
import com.oblera.publishing.hermes.podcasts.common.PodcastsCommonController
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastMenuOptionData
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithCurrentPodcast
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithDownloadedPodcasts
import com.oblera.publishing.hermes.podcasts.common.util.mapComponentsWithFollowedPodcasts
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesStateUi
import com.oblera.publishing.hermes.podcasts.series.model.PodcastSeriesTopComponentState
import com.oblera.publishing.hermes.podcasts.shared.CurrentPodcastProvider
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A show's page: its top and its episodes, fetched again on each change of the reader's sign-in,
 * with the reader's follows, the playing episode and the downloads laid over them.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class PodcastSeriesViewModel(
    private val podcastSeriesId: Long,
    private val podcastSeriesProvider: String,
    private val controller: PodcastsCommonController,
    private val podcastOfflineController: PodcastOfflineController,
    private val podcastEpisodeConverter: PodcastEpisodeConverter,
    private val followRepository: FollowRepository,
    authenticator: Authenticator,
    private val mediaManager: MediaManager,
    private val downloadMediaFlowProvider: DownloadMediaFlowProvider,
    private val currentPodcastProvider: CurrentPodcastProvider,
) : ViewModel() {

    /**
     * Stays Loading until the fetch finishes and each of the three combined streams has emitted at
     * least once.
     */
    private val _state = MutableStateFlow<PodcastSeriesStateUi>(PodcastSeriesStateUi.Loading)
    val state: StateFlow<PodcastSeriesStateUi> = _state.asStateFlow()

    /**
     * Null means no menu is shown. Only onMenuShow and onMenuDismiss change it.
     */
    private val _menuOptionsDataState = MutableStateFlow<PodcastMenuOptionData?>(null)
    val menuOptionsDataState: StateFlow<PodcastMenuOptionData?> = _menuOptionsDataState.asStateFlow()

    /** The show's episodes in their order, to play, download or remove by id. */
    private var episodes: List<Media> = emptyList()

    /**
     * catch sits after onEach, so it also handles failures raised while setting the state. After
     * catch runs, the collection ends. flowOn moves the fetch and all the mapping above it onto
     * Dispatchers.Default, while collection is tied to viewModelScope.
     */
    init {
        authenticator.observeAuthStatus()
            .distinctUntilChanged()
            .flatMapLatest { authStatus -> seriesComponents(authStatus) }
            .onEach { _state.value = PodcastSeriesStateUi.Data(it) }
            .catch { cause ->
                Logger.e(TAG, cause) { "Failed to fetch podcast series $podcastSeriesId" }
                // Error is terminal: once the collection has ended, a later sign-in change does
                // not retry the fetch.
                _state.value = PodcastSeriesStateUi.Error
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * The flow is cold, so the fetch runs only when flatMapLatest collects it. A newer sign-in
     * status cancels it partway through.
     */
    private fun seriesComponents(authStatus: UserAuthStatus) = flow {
        val series = controller.fetchPodcastSeries(podcastSeriesId, podcastSeriesProvider)
        // The list is stored before anything is emitted. Actions therefore use the latest fetched
        // episodes, even before Data reaches the screen.
        episodes = series.episodes.map { it.media }
        // Download status is read once per episode here. Later downloads and removals reach the
        // page through the downloaded-media stream in the combine below.
        val rows = series.episodes.map { episode ->
            podcastEpisodeConverter.createPodcastEpisode(
                episode,
                podcastOfflineController.isEpisodeDownloaded(episode.media.id, episode.media.provider),
            )
        }
        // The episode count is the number of rows. The follow item starts as null and is filled in
        // on every combine emission.
        emit(PodcastSeriesTopComponentState(series, rows.size, null, authStatus) to rows)
    }.flatMapLatest { (top, rows) ->
        combine(
            followRepository.getItems(),
            currentPodcastProvider.getCurrentPodcast(),
            downloadMediaFlowProvider.provide(),
        ) { followedItems, currentPodcast, downloadedMedia ->
            val followItem = followedItems.firstOrNull { it.identity.id == podcastSeriesId.toString() }
            // The follow item is matched by comparing its id string with the series id as text, so
            // id 42 matches "42". With no match, the follow item stays null. The top component
            // always comes first, then the rows, with the follow, playing and download overlays
            // applied in that order.
            listOf<ComponentState>(top.copy(uiFollowItem = followItem?.toUiFollowItem(true))) +
                rows.mapComponentsWithFollowedPodcasts(followedItems)
                    .mapComponentsWithCurrentPodcast(currentPodcastProvider, currentPodcast)
                    .mapComponentsWithDownloadedPodcasts(downloadedMedia)
        }
    }

    /** Plays the show from [mediaId] on, leaving out the episodes the reader may not play. */
    fun playPodcast(mediaId: Long) {
        // The index is taken in the filtered list. For episodes [A blocked, B, C] and mediaId C,
        // the playable list is [B, C] and the index is 1. A blocked or unknown id starts nothing.
        val playable = episodes.filter { it.blockedMediaState == BlockedMediaState.NONE }
        val index = playable.indexOfFirst { it.id == mediaId }
        if (index < 0) return
        // Runs in viewModelScope, so clearing the view model cancels the call.
        viewModelScope.launch {
            mediaManager.onPlayPauseClick(playable, index, null, MediaRootContext.PodcastPage)
        }
    }

    fun downloadEpisode(assetId: Long) {
        // Unknown ids are ignored, including any call made before the first fetch has stored the
        // episodes.
        val media = episodes.firstOrNull { it.id == assetId } ?: return
        podcastOfflineController.downloadEpisode(assetId, media.provider, media.streamUrl)
    }

    fun removeEpisode(assetId: Long) {
        val media = episodes.firstOrNull { it.id == assetId } ?: return
        podcastOfflineController.removeEpisode(assetId, media.provider)
    }

    fun shouldShowAskForCellularDataDownloadDialog(): Boolean =
        podcastOfflineController.shouldShowAskForCellularDataDownloadDialog()

    /**
     * Returns the launched Job. The setting is written asynchronously in viewModelScope.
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
     * The tag used for this class's log lines.
     */
    private companion object {
        const val TAG = "PodcastSeriesViewModel"
    }
}
