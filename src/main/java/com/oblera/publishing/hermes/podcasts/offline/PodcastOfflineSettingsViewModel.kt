package com.oblera.publishing.hermes.podcasts.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.oblera.publishing.hermes.podcasts.offline.controller.PodcastOfflineController
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the offline settings show: the storage the downloads take, and the cellular choice. */
data class PodcastOfflineSettingsUiState(
    val downloadedMegabytes: Int = 0,
    val allowCellularDataDownload: Boolean = false,
)

/** The offline settings screen's state, read from and written to the offline controller. */
class PodcastOfflineSettingsViewModel(
    private val podcastOfflineController: PodcastOfflineController,
) : ViewModel() {

    private val state = MutableStateFlow(
        PodcastOfflineSettingsUiState(
            allowCellularDataDownload = podcastOfflineController.isCellularDataDownloadAllowed()
        )
    )
    val uiState: StateFlow<PodcastOfflineSettingsUiState> = state

    init {
        refreshStorageUsed()
    }

    fun deleteDownloads() {
        viewModelScope.launch {
            podcastOfflineController.removeAllDownloadedPodcasts()
            refreshStorageUsed()
        }
    }

    fun setAllowCellularDataDownload(allowCellularDataDownload: Boolean) {
        viewModelScope.launch {
            podcastOfflineController.setAllowCellularDataDownload(allowCellularDataDownload)
            state.update { it.copy(allowCellularDataDownload = allowCellularDataDownload) }
        }
    }

    private fun refreshStorageUsed() {
        viewModelScope.launch {
            val megabytes = podcastOfflineController.getDownloadedMediaStorageUsed()
            state.update { it.copy(downloadedMegabytes = megabytes) }
        }
    }
}

/** Builds the offline settings' view model over the app's offline controller. */
class PodcastOfflineSettingsViewModelFactory @Inject constructor(
    private val podcastOfflineController: PodcastOfflineController,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PodcastOfflineSettingsViewModel(podcastOfflineController) as T
}
