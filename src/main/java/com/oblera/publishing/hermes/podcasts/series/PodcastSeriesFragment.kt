/*
 * Hosts a podcast show's page as a fragment whose view is Compose content. Dependencies are
 * injected in onCreate before super runs, and the view model is built by an injected factory. The
 * view collects the view model's screen state and menu state, tied to the lifecycle, inside the
 * podcast theme. Screen events come back to two handlers. One handles follow and playback. The
 * other handles the menu, navigation, sharing, downloads and removal, mostly by delegating to
 * injected listeners, dialogs or the view model.
 */
package com.oblera.publishing.hermes.podcasts.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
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
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog
import com.oblera.publishing.hermes.podcasts.series.view.PodcastSeriesScreenComposable
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastShareData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import dagger.android.support.AndroidSupportInjection
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A show's page (destination `podcastFragment`, arguments `podcastId` and `provider`): its top with
 * the follow button, and its episodes to play, download, remove or share.
 */
class PodcastSeriesFragment : Fragment(), ToolbarHost {

    /**
     * Each lateinit field is set by AndroidSupportInjection in onCreate; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var menuComposer: MenuComposer

    @Inject
    lateinit var loginClickListener: LoginClickListener

    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationManager

    @Inject
    lateinit var podcastPlaylistPlayButtonListener: PodcastPlaylistPlayButtonListener

    @Inject
    lateinit var podcastEpisodeClickListener: PodcastEpisodeClickListener

    @Inject
    lateinit var podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider

    @Inject
    lateinit var podcastOfflineRemoveConfirmationDialog: PodcastOfflineRemoveConfirmationDialog

    @Inject
    lateinit var askForCellularDataDownloadDialog: PodcastOfflineAskForCellularDataDownloadDialogOpener

    @Inject
    lateinit var followClickListener: FollowClickListener

    @Inject
    lateinit var followLoginDialogFactory: FollowLoginDialogFactory

    /**
     * Injected as an Optional, so the page still gets a theme when the Optional is empty;
     * getOrNull then passes a null config to the theme.
     */
    @Inject
    lateinit var podcastsThemeConfig: Optional<PodcastThemeConfig>

    @Inject
    lateinit var baseMaterial3ThemeColors: BaseMaterial3ThemeColors

    @Inject
    lateinit var podcastSeriesViewModelFactory: PodcastSeriesViewModelFactory

    /**
     * Created lazily on first access, using the injected factory, so it must not be read before
     * onCreate has run the injection.
     */
    private val viewModel: PodcastSeriesViewModel by viewModels { podcastSeriesViewModelFactory }

    /**
     * Made lazy because getString needs the fragment attached to a context; the flow is created
     * once and holds the page title.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(ToolbarScreenState.PodcastSimple(getString(R.string.podcast_title)))
    }

    /**
     * Read from the arguments on each access. requireArguments throws if the fragment has no
     * arguments, and a missing id reads as 0.
     */
    val podcastId: Long get() = requireArguments().getLong("podcastId")
    /**
     * A missing provider becomes an empty string rather than null.
     */
    val podcastProvider: String get() = requireArguments().getString("provider").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so every injected field is set before anything in
        // the fragment's creation or later can read it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsStateWithLifecycle collects only while the view's lifecycle is at least
                // STARTED, so the flows are not read while the page is in the background.
                val state = viewModel.state.collectAsStateWithLifecycle()
                val menuOptionsData = viewModel.menuOptionsDataState.collectAsStateWithLifecycle()
                PodcastThemeComposable(baseMaterial3ThemeColors, podcastsThemeConfig.getOrNull()) {
                    PodcastSeriesScreenComposable(
                        state.value,
                        menuOptionsData.value,
                        ::onPodcastCommonUiEvent,
                        ::onPodcastBottomMenuUiEvent,
                    )
                }
            }
        }

    private fun onPodcastCommonUiEvent(event: PodcastCommonUiEvent) {
        when (event) {
            is PodcastCommonUiEvent.FollowPodcast -> onFollowClick(event)
            is PodcastCommonUiEvent.PlayPauseEpisode -> onPlayPauseClick(event)
            // The page is the show itself.
            is PodcastCommonUiEvent.SeriesClick -> Unit
        }
    }

    /** A followed show opens its follow; a signed-in reader follows it; anyone else is asked to sign in. */
    private fun onFollowClick(event: PodcastCommonUiEvent.FollowPodcast) {
        // Order matters here: an existing follow item takes priority even for a logged-out reader,
        // and the auth status decides only when there is no follow item.
        val followItem = event.uiFollowItem
        when {
            followItem != null -> followClickListener.onFollowedItemClick(requireContext(), followItem)
            event.userAuthStatus is UserAuthStatus.LoggedIn -> followClickListener.onFollowClick(
                requireContext(),
                event.categoryId,
                event.provider,
                event.podcastTitle,
                UiFollowItem.Context.Podcast,
                "stream-category",
            )
            else -> followLoginDialogFactory.create(
                FollowLoginDialogType.PODCAST,
                FollowTrackingInfo.createPodcastTrackingInfo(
                    event.categoryId,
                    event.podcastTitle,
                    event.provider,
                    FollowNotifications.default().importance,
                ),
            )
        }
    }

    /** As on the other podcast screens: a restricted episode asks for a sign-in, the others play. */
    private fun onPlayPauseClick(event: PodcastCommonUiEvent.PlayPauseEpisode) {
        // A Subscriber episode opens sign-in only for a reader who is not logged in, and a Login
        // episode always opens it. Every other restriction goes to playback.
        when (event.accessRestriction) {
            is AccessRestrictionUi.Subscriber -> if (event.userAuthStatus !is UserAuthStatus.LoggedIn) loginClickListener.onClick()
            is AccessRestrictionUi.Login -> loginClickListener.onClick()
            else -> batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(requireContext()) {
                // Playback is handed to the battery optimization manager as a callback rather than
                // started directly.
                val playlistData = event.playlistData
                val playlistId = playlistData?.playlistId
                // With a playlist id, the whole playlist plays through the playlist listener,
                // using metadata with empty params. Without one, the view model plays just this
                // episode by its id.
                if (playlistId != null) {
                    podcastPlaylistPlayButtonListener.onPlayButtonClick(
                        context = requireContext(),
                        metadata = MediaPlaylistMetadata(playlistId, emptyMap()),
                        mediaList = playlistData.mediaList,
                    )
                } else {
                    viewModel.playPodcast(event.id)
                }
            }
        }
    }

    /**
     * Open and dismiss update the view model's menu state, and the other events act on the episode
     * named in the event. Sharing goes ahead only when a URL comes back, and marking an episode as
     * completed does nothing on this page. Removal asks for confirmation first and is dropped if
     * the fragment has no context.
     */
    private fun onPodcastBottomMenuUiEvent(event: PodcastBottomMenuUiEvent) {
        when (event) {
            is PodcastBottomMenuUiEvent.OpenMenu -> viewModel.onMenuShow(event.menuOptionData)
            PodcastBottomMenuUiEvent.DismissMenu -> viewModel.onMenuDismiss()
            is PodcastBottomMenuUiEvent.GoToPodcastPage ->
                podcastEpisodeClickListener.onPodcastClick(requireContext(), event.episodeId, event.provider)
            is PodcastBottomMenuUiEvent.ShareEpisode ->
                podcastEpisodeShareUrlProvider.getSharePodcastEpisodeUrl(PodcastShareData(event.episodeId, event.provider))?.let { url ->
                    shareText(ShareData.Url(url), ShareContext.Media(event.episodeId.toString()))
                }
            is PodcastBottomMenuUiEvent.MarkEpisodeAsCompleted -> Unit
            is PodcastBottomMenuUiEvent.DownloadEpisode -> downloadEpisode(event.assetId)
            is PodcastBottomMenuUiEvent.RemoveEpisode -> context?.let { context ->
                podcastOfflineRemoveConfirmationDialog.show(context, { viewModel.removeEpisode(event.assetId) })
            }
        }
    }

    /** On a metered network the reader is asked first, while cellular downloads are off. */
    private fun downloadEpisode(assetId: Long) {
        // The view model decides whether to ask. If the reader agrees, cellular downloads are
        // turned on before the download starts, so that download runs with cellular data allowed.
        if (viewModel.shouldShowAskForCellularDataDownloadDialog()) {
            askForCellularDataDownloadDialog.show(requireContext()) {
                viewModel.setAllowCellularDataDownload(true)
                viewModel.downloadEpisode(assetId)
            }
        } else {
            viewModel.downloadEpisode(assetId)
        }
    }

    /**
     * Toolbar menu clicks are handed to the shared menu composer unchanged.
     */
    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}
