/*
 * Shows a bottom sheet of options for the episode in the mega player and passes each choice to its
 * view model or to the router. The navigation arguments build the view model through the injected
 * assisted factory. The view model's uiState is collected while the view is started, and each
 * emission redraws the rows and replaces their click listeners. The view binding exists only
 * between onCreateView and onDestroyView, and render does nothing outside that span. A download
 * may first go through a cellular-data prompt, and a removal is only started from a confirmation
 * dialog.
 */
package com.oblera.publishing.hermes.mega_player.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblera.publishing.hermes.mega_player.R
import com.oblera.publishing.hermes.mega_player.databinding.MegaPlayerOptionsBinding
import com.oblera.publishing.hermes.mega_player.options.model.MegaPlayerOptionsUiState
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog
import com.oblera.publishing.hermes.podcasts.shared.model.ui.OfflinePodcastStateUi
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The options of the episode in the mega player: open its article, share it, download or remove it. */
class MegaPlayerOptionsDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var megaPlayerOptionsViewModelAssistedFactory: MegaPlayerOptionsViewModelAssistedFactory

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var podcastOfflineRemoveConfirmationDialog: PodcastOfflineRemoveConfirmationDialog

    @Inject
    lateinit var askForCellularDataDownloadDialog: PodcastOfflineAskForCellularDataDownloadDialogOpener

    /**
     * Read lazily because the arguments bundle is only available once the fragment has been given
     * it; a missing required argument throws on first access.
     */
    private val args by lazy { MegaPlayerOptionsDialogFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Created on first access, in onViewCreated, after onCreate has injected the assisted factory.
     * The five arguments go to createFactory in this order.
     */
    private val viewModel: MegaPlayerOptionsViewModel by viewModels {
        MegaPlayerOptionsViewModel.createFactory(
            megaPlayerOptionsViewModelAssistedFactory,
            args.articleId,
            args.provider,
            args.streamUrl,
            args.fallbackRoute,
            args.articleUrl,
        )
    }

    private var binding: MegaPlayerOptionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before anything in
        // the fragment's creation can read them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MegaPlayerOptionsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on return, so nothing renders while the sheet is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { render(it) }
            }
        }
    }

    private fun render(uiState: MegaPlayerOptionsUiState) {
        // After onDestroyView the binding is null, so a late emission is ignored.
        val binding = binding ?: return
        binding.openArticle.isVisible = uiState.articleId != null
        // The listener captures this uiState and the next render replaces it, so a click always
        // acts on the state last drawn; the sheet is dismissed after navigating.
        binding.openArticle.setOnClickListener {
            uiState.articleId?.let { router.navigateTo(requireContext(), NavigationData("article:$it")) }
            dismiss()
        }
        // Share is offered only when there is a share URL, and the media id becomes the tracking
        // asset id.
        binding.share.isVisible = uiState.shareUrl != null
        binding.share.setOnClickListener {
            uiState.shareUrl?.let {
                shareText(ShareData.Url(it), ShareContext.ArticleFromMegaPlayer(itemName = "", assetId = uiState.mediaId.toString()))
            }
        }
        val offlineState = uiState.offlineState
        // The download row is shown only when offline support is Enabled and is hidden otherwise.
        binding.downloadEpisode.root.isVisible = offlineState is OfflinePodcastStateUi.Enabled
        if (offlineState is OfflinePodcastStateUi.Enabled) {
            val download = binding.downloadEpisode
            val state = offlineState.offlinePodcastState
            // While a download runs, the progress indicator replaces the icon. Every state other
            // than NOT_DOWNLOADED, in progress included, shows the remove label.
            download.downloadEpisodeProgress.isVisible = state == OfflinePodcastStateUi.DownloadedState.IN_PROGRESS
            download.downloadEpisodeImage.isVisible = state != OfflinePodcastStateUi.DownloadedState.IN_PROGRESS
            download.downloadEpisodeText.setText(
                if (state == OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED) R.string.mega_player_options_download
                else R.string.mega_player_options_remove_download,
            )
            download.root.setOnClickListener {
                // Only NOT_DOWNLOADED starts a download. A download in progress or finished goes
                // through the confirmation dialog, and removeEpisode runs only from its callback.
                when (state) {
                    OfflinePodcastStateUi.DownloadedState.NOT_DOWNLOADED -> downloadEpisode()
                    else -> podcastOfflineRemoveConfirmationDialog.show(requireContext(), { viewModel.removeEpisode() })
                }
            }
        }
    }

    /** On a cellular network the reader is asked first, where the settings say so. */
    private fun downloadEpisode() {
        // Inside the prompt's callback, cellular downloads are allowed before downloadEpisode is
        // called, so the setting is recorded before the download is requested.
        if (viewModel.shouldShowAskForCellularDataDownloadDialog()) {
            askForCellularDataDownloadDialog.show(requireContext()) {
                viewModel.setAllowCellularDataDownload(true)
                viewModel.downloadEpisode()
            }
        } else {
            viewModel.downloadEpisode()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the destroyed view from being held while the fragment lives
        // on, and turns render into a no-op.
        binding = null
    }
}
