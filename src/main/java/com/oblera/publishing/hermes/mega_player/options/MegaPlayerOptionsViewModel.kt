/*
 * Backs the options sheet for one podcast episode, identified by mediaId and provider. It holds a
 * state flow seeded with the constructor's ids, then keeps its offline-download part in step with
 * a combined flow of an experiment flag and the download stream. That flow is started in init and
 * runs on viewModelScope until the ViewModel is cleared. Download and remove requests go to the
 * offline controller and set an immediate download state, which stays until the combined flow
 * emits a different value.
 */
package com.oblera.publishing.hermes.mega_player.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.mega_player.options.model.MegaPlayerOptionsUiState
import com.oblera.publishing.hermes.podcasts.offline.DownloadMediaFlowProvider
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.podcasts.shared.model.ui.toUiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MegaPlayerOptionsViewModel @AssistedInject constructor(
    @Assisted("mediaId") private val mediaId: Long,
    @Assisted("provider") private val provider: String,
    @Assisted("streamUrl") private val streamUrl: String,
    @Assisted("articleId") private val articleId: String?,
    @Assisted("shareUrl") private val shareUrl: String?,
    private val podcastOfflineController: PodcastOfflineController,
    private val experimentManager: ExperimentManager,
    private val downloadMediaProgressFlowProvider: DownloadMediaFlowProvider,
) : ViewModel() {

    /**
     * offlineState keeps the model's own default until the combined flow first emits.
     */
    private val _uiState = MutableStateFlow(
        MegaPlayerOptionsUiState(
            mediaId = mediaId,
            shareUrl = shareUrl,
            articleId = articleId
        )
    )
    val uiState: StateFlow<MegaPlayerOptionsUiState> = _uiState.asStateFlow()

    init {
        // Each distinct emission replaces offlineState, and articleId is rewritten with the same
        // constructor value.
        podcastOfflineFlow().onEach { offlineState ->
            _uiState.update {
                it.copy(
                    offlineState = offlineState,
                    articleId = articleId,
                )
            }
        }.launchIn(viewModelScope)
    }

    private fun podcastOfflineFlow(): Flow<OfflinePodcastStateUi> {
        // The flag flow emits once per collection, and combine waits for both sources, so nothing
        // reaches the state until the download provider has emitted at least once. With the flag
        // off, the result is Disabled whatever the downloads are.
        return combine(
            flow { emit(experimentManager.isExperimentVariantEnabled(PodcastOfflineExperiment)) },
            downloadMediaProgressFlowProvider.provide()
        ) { isPodcastOfflineExperimentEnabled, allEpisodeDownloads ->
            if (!isPodcastOfflineExperimentEnabled) {
                OfflinePodcastStateUi.Disabled
            } else {
                // A download matches only when both mediaId and provider are equal. If no entry
                // matches, for example an episode never downloaded, a null state goes to
                // toUiState.
                val currentEpisodeDownload = allEpisodeDownloads
                    .firstOrNull { it.mediaId == mediaId && it.provider == provider }
                // distinctUntilChanged drops repeated states, so frequent download emissions that
                // leave this episode unchanged do not update the UI.
                OfflinePodcastStateUi.Enabled(currentEpisodeDownload?.state.toUiState())
            }
        }.distinctUntilChanged()
    }

    /**
     * Sets IN_PROGRESS immediately so the sheet reacts before the download stream reports.
     */
    fun downloadEpisode() {
        podcastOfflineController.downloadEpisode(mediaId, provider, streamUrl)
        _uiState.update {
            it.copyWithOfflineUiState(
                it.offlineState.copyWithDownloadedState(OfflinePodcastStateUi.DownloadedState.IN_PROGRESS)
            )
        }
    }

    /**
     * Sets NOT_DOWNLOADED immediately, in the same way as downloadEpisode.
     */
    fun removeEpisode() {
        podcastOfflineController.removeEpisode(mediaId, provider)
        _uiState.update {
            it.copyWithOfflineUiState(
                it.offlineState.copyWithDownloadedState(OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED)
            )
        }
    }

    fun shouldShowAskForCellularDataDownloadDialog(): Boolean {
        return podcastOfflineController.shouldShowAskForCellularDataDownloadDialog()
    }

    /**
     * The returned Job lets the caller wait for or cancel the write. It is cancelled along with
     * viewModelScope.
     */
    fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean): Job = viewModelScope.launch {
        podcastOfflineController.setAllowCellularDataDownload(allowCellularDataDownload)
    }

    companion object {
        fun createFactory(
            assistedFactory: MegaPlayerOptionsViewModelAssistedFactory,
            mediaId: Long,
            provider: String,
            streamUrl: String,
            articleId: String?,
            shareUrl: String?
        ): MegaPlayerOptionsViewModelFactory {
            return object : MegaPlayerOptionsViewModelFactory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored: the assisted factory builds this ViewModel with the
                    // captured arguments, and the result is cast to T.
                    return assistedFactory.create(mediaId, provider, streamUrl, articleId, shareUrl) as T
                }
            }
        }
    }
}
