/*
 * Shows one podcast episode screen. The Compose content renders the view model's state and passes
 * every UI event back to this fragment. The fragment routes each event to the view model, to
 * injected listeners and dialogs, to tracking or to navigation. While the fragment is started, the
 * app toolbar is hidden and a podcast-specific status bar appearance is applied; onStop restores
 * both. Each resume logs a page view that carries the episode id and provider from the navigation
 * arguments.
 */
package com.oblera.publishing.hermes.podcasts.episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeConfig
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListener
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchUiEvent
import com.oblera.publishing.hermes.podcasts.episode.view.PodcastEpisodeScreenComposable
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastShareData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull

/**
 * Every injected field is lateinit, so none of them may be read before the injection in onCreate
 * has run.
 */
class PodcastEpisodeFragment : Fragment() {

    @Inject
    lateinit var podcastEpisodeViewModelFactory: PodcastEpisodeViewModelFactory

    @Inject
    lateinit var followClickListener: FollowClickListener

    @Inject
    lateinit var podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider

    @Inject
    lateinit var loginClickListener: LoginClickListener

    @Inject
    lateinit var followLoginDialogFactory: FollowLoginDialogFactory

    @Inject
    lateinit var podcastEpisodeClickListener: PodcastEpisodeClickListener

    @Inject
    lateinit var podcastPlaylistPlayButtonListener: PodcastPlaylistPlayButtonListener

    @Inject
    lateinit var podcastOfflineRemoveConfirmationDialog: PodcastOfflineRemoveConfirmationDialog

    @Inject
    lateinit var askForCellularDataDownloadDialog: PodcastOfflineAskForCellularDataDownloadDialogOpener

    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationManager

    /**
     * The theme config may be absent; getOrNull turns an empty Optional into null for
     * PodcastThemeComposable.
     */
    @Inject
    lateinit var podcastsThemeConfig: Optional<PodcastThemeConfig>

    @Inject
    lateinit var baseMaterial3ThemeColors: BaseMaterial3ThemeColors

    @Inject
    lateinit var toolbarController: ToolbarController

    /**
     * The view model is created lazily through the injected factory on first access. The first
     * access happens during composition, which comes after onCreate, so the factory is set by
     * then.
     */
    private val viewModel: PodcastEpisodeViewModel by viewModels { podcastEpisodeViewModelFactory }
    private val args: PodcastEpisodeFragmentArgs by navArgs()

    /**
     * Generated once per fragment instance, so every page view tracked by this instance shares the
     * same id. A newly created fragment instance gets a new id.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the fields and the view-model factory are ready
        // before any later lifecycle step or composition reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Both flows are collected only while the lifecycle is at least STARTED. Each new
                // value recomposes the screen with the latest state and menu data.
                val uiState = viewModel.state.collectAsStateWithLifecycle().value
                val menuOptionsData =
                    viewModel.menuOptionsDataState.collectAsStateWithLifecycle().value
                PodcastThemeComposable(
                    baseMaterial3ThemeColors = baseMaterial3ThemeColors,
                    config = podcastsThemeConfig.getOrNull(),
                ) {
                    PodcastEpisodeScreenComposable(
                        state = uiState,
                        data = menuOptionsData,
                        onPodcastSearchUiEvent = ::onPodcastSearchUiEvent,
                        onPodcastCommonUiEvent = ::onPodcastCommonUiEvent,
                        onPodcastBottomMenuUiEvent = ::onPodcastBottomMenuUiEvent,
                    )
                }
            }
        }

    private fun onPodcastSearchUiEvent(event: PodcastSearchUiEvent) {
        // Opening search starts an empty query. Only a change to inactive dismisses search; a
        // change to active does nothing here.
        when (event) {
            PodcastSearchUiEvent.OpenSearch -> viewModel.search("")
            is PodcastSearchUiEvent.UpdateQuery -> viewModel.search(event.query)
            is PodcastSearchUiEvent.UpdateActiveState -> if (!event.isActive) viewModel.dismissSearch()
        }
    }

    private fun onPodcastCommonUiEvent(event: PodcastCommonUiEvent) {
        when (event) {
            is PodcastCommonUiEvent.FollowPodcast -> {
                onFollowClick(
                    event.uiFollowItem,
                    event.userAuthStatus,
                    event.categoryId,
                    event.provider,
                    event.podcastTitle,
                )
            }
            is PodcastCommonUiEvent.PlayPauseEpisode -> {
                onPlayPauseClick(
                    event.id,
                    event.accessRestriction,
                    event.userAuthStatus,
                    event.playlistData,
                )
            }
            is PodcastCommonUiEvent.SeriesClick -> {
                onPodcastSeriesClick(
                    event.id,
                    event.playlistId,
                    event.provider,
                    event.title,
                )
            }
        }
    }

    private fun onFollowClick(
        uiFollowItem: UiFollowItem?,
        userAuthStatus: UserAuthStatus?,
        categoryId: String,
        provider: String?,
        podcastTitle: String,
    ) {
        // The branches are checked in order. An existing follow item wins even for a logged-out
        // user. Otherwise a logged-in user follows through the listener. Anyone else reaches the
        // login dialog factory.
        when {
            uiFollowItem != null -> {
                followClickListener.onFollowedItemClick(
                    requireContext(),
                    uiFollowItem,
                )
            }

            userAuthStatus is UserAuthStatus.LoggedIn -> {
                // The podcast context and the "stream-category" literal are passed together with
                // the category id, provider and title.
                followClickListener.onFollowClick(
                    requireContext(),
                    categoryId,
                    provider,
                    podcastTitle,
                    UiFollowItem.Context.Podcast,
                    "stream-category",
                )
            }

            else -> {
                // The tracking info for the podcast login dialog uses the default notification
                // importance from FollowNotifications.
                followLoginDialogFactory.create(
                    FollowLoginDialogType.PODCAST,
                    FollowTrackingInfo.createPodcastTrackingInfo(
                        categoryId,
                        podcastTitle,
                        provider,
                        FollowNotifications.default().importance,
                    ),
                )
            }
        }
    }

    private fun onPlayPauseClick(
        id: Long,
        accessRestriction: AccessRestrictionUi?,
        userAuthStatus: UserAuthStatus?,
        playlistData: PlaylistDataUi?,
    ) {
        // The access restriction is checked first. For subscriber content, only users who are not
        // LoggedIn get the login prompt. Login-restricted content always prompts. Playback happens
        // only for any other restriction, including null.
        when {
            accessRestriction is AccessRestrictionUi.Subscriber -> {
                if (userAuthStatus !is UserAuthStatus.LoggedIn) loginClickListener.onClick()
            }

            accessRestriction is AccessRestrictionUi.Login -> {
                loginClickListener.onClick()
            }

            else -> {
                // Playback runs inside the callback given to the battery optimization manager, so
                // it starts only when the manager invokes that callback.
                batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(
                    requireContext(),
                ) {
                    // A playlist id starts the whole playlist with empty params. For example,
                    // playlistData = null or a null playlistId falls through to playing episode id
                    // alone through the view model.
                    if (playlistData?.playlistId != null) {
                        podcastPlaylistPlayButtonListener.onPlayButtonClick(
                            context = requireContext(),
                            metadata = MediaPlaylistMetadata(
                                playlistId = playlistData.playlistId,
                                params = emptyMap(),
                            ),
                            mediaList = playlistData.mediaList,
                        )
                    } else {
                        viewModel.playPodcast(id)
                    }
                }
            }
        }
    }

    private fun onPodcastSeriesClick(
        id: Long,
        playlistId: String?,
        provider: String,
        title: String,
    ) {
        // The click is tracked before navigation, with the numeric id sent as a string. The event
        // is recorded even if navigation is skipped afterwards.
        Tracker.track(
            PodcastEvent.SimpleClick.PodcastCardItemClickEvent(
                title,
                playlistId,
                id.toString(),
            ),
        )

        // The safe call skips navigation when the fragment has no context. The series id and
        // provider become the destination's arguments.
        context?.navigateWithDirections(
            PodcastEpisodeFragmentDirections.actionPodcastEpisodeFragmentToPodcastFragment(
                id,
                provider,
            ),
        )
    }

    private fun onPodcastBottomMenuUiEvent(event: PodcastBottomMenuUiEvent) {
        // Menu show and dismiss only update view-model state. The other options become actions
        // keyed by episode or asset id.
        when (event) {
            is PodcastBottomMenuUiEvent.OpenMenu -> viewModel.onMenuShow(event.menuOptionData)
            PodcastBottomMenuUiEvent.DismissMenu -> viewModel.onMenuDismiss()
            is PodcastBottomMenuUiEvent.GoToPodcastPage ->
                onGoToPodcastClick(
                    event.episodeId,
                    event.provider,
                )

            is PodcastBottomMenuUiEvent.ShareEpisode ->
                onMenuShareClick(
                    event.episodeId,
                    event.provider,
                )

            is PodcastBottomMenuUiEvent.MarkEpisodeAsCompleted -> {
                // No action for this option
            }

            is PodcastBottomMenuUiEvent.DownloadEpisode ->
                downloadEpisode(assetId = event.assetId)

            is PodcastBottomMenuUiEvent.RemoveEpisode ->
                removeEpisode(assetId = event.assetId)
        }
    }

    private fun onMenuShareClick(
        episodeId: Long,
        provider: String,
    ) {
        // The provider can return null, and in that case nothing is shared. Otherwise the URL is
        // shared with a media context keyed by the episode id.
        podcastEpisodeShareUrlProvider.getSharePodcastEpisodeUrl(
            PodcastShareData(
                id = episodeId,
                provider = provider,
            ),
        )?.let { shareUrl ->
            shareText(ShareData.Url(shareUrl), ShareContext.Media(episodeId.toString()))
        }
    }

    private fun onGoToPodcastClick(
        episodeId: Long,
        provider: String?,
    ) {
        // Opening the podcast page is delegated to the listener, given the episode id and a
        // provider that may be null.
        podcastEpisodeClickListener.onPodcastClick(
            context = requireContext(),
            episodeId = episodeId,
            provider = provider,
        )
    }

    private fun downloadEpisode(assetId: Long) {
        // The view model decides whether the cellular-data prompt is needed. If it isn't, the
        // download starts at once.
        if (viewModel.shouldShowAskForCellularDataDownloadDialog()) {
            createAskForCellularDataDownloadDialog(assetId)
        } else {
            viewModel.downloadEpisode(assetId)
        }
    }

    private fun removeEpisode(assetId: Long) {
        // With no context, neither the dialog nor the removal happens. The removal runs only from
        // the dialog's callback.
        context?.let { context ->
            podcastOfflineRemoveConfirmationDialog.show(context, {
                viewModel.removeEpisode(assetId)
            })
        }
    }

    private fun createAskForCellularDataDownloadDialog(assetId: Long) {
        // The download starts only from the dialog callback, so no download starts without that
        // callback.
        askForCellularDataDownloadDialog.show(requireContext()) {
            // The permission is stored before the download is requested, so the download is made
            // after cellular data has been allowed.
            viewModel.setAllowCellularDataDownload(true)
            viewModel.downloadEpisode(assetId)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart hides the toolbar and onStop shows it again, so the hidden state holds only
        // while the fragment is started.
        handleHideToolbar()
    }

    private fun handleHideToolbar() {
        toolbarController.hideToolbar()
        // If the activity has no window, the status bar change is skipped. The podcast resource
        // boolean picks light or dark status bar icons.
        requireActivity().window?.let { window ->
            WindowInsetsControllerCompat(
                window,
                window.decorView,
            ).isAppearanceLightStatusBars =
                resources.getBoolean(R.bool.enableWindowLightStatusBarForPodcast)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so coming back to this screen logs another view with the
        // same pulseScreenId.
        Tracker.track(
            PodcastEvent.View.PodcastsEpisodePage(
                id = episodeId.toString(),
                provider = provider,
                pulseScreenId = pulseScreenId,
            ),
        )
    }

    override fun onStop() {
        super.onStop()
        toolbarController.showToolbar()
        // The general light-status-bar resource is applied again here, replacing the podcast value
        // set in onStart.
        requireActivity().window?.let { window ->
            WindowInsetsControllerCompat(
                window,
                window.decorView,
            ).isAppearanceLightStatusBars = resources.getBoolean(R.bool.enableWindowLightStatusBar)
        }
    }

    /**
     * Both getters read the navigation arguments on every access, so they depend on the arguments
     * bundle that navArgs reads.
     */
    val episodeId: Long get() = args.episodeId
    val provider: String get() = args.provider
}
