/*
 * Hosts the offline podcast settings screen as a Compose view inside a fragment. Dagger injects
 * the view-model factory, and the view model's UI state drives the composable. Delete and
 * cellular-toggle actions go straight back to the view model.
 */
package com.oblera.publishing.hermes.podcasts.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineSettingsComposable
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PodcastOfflineSettingsFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: PodcastOfflineSettingsViewModelFactory

    /**
     * Built lazily on first access and scoped to this fragment. Reading it before injection would
     * throw, because viewModelFactory is lateinit.
     */
    private val viewModel: PodcastOfflineSettingsViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate ensures viewModelFactory is set before anything in the
        // fragment's creation can reach viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            this.setContent {
                // Collection pauses while the lifecycle is below STARTED, and each new state
                // triggers recomposition.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                PodcastOfflineSettingsComposable(
                    downloadedMegabytes = uiState.downloadedMegabytes,
                    onDeleteDownloads = viewModel::deleteDownloads,
                    allowCellularDataDownload = uiState.allowCellularDataDownload,
                    onAllowCellularDataDownloadChange = viewModel::setAllowCellularDataDownload,
                )
            }
        }
}
