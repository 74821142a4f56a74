/*
 * Hosts a Compose podcast category screen and turns its UI events into playback, follow, login,
 * download, removal, share and tracking actions. Injection in onCreate must run first, because the
 * view model factory and every listener are lateinit fields read later. onCreateView collects two
 * view model flows into the screen composable and hands it three event callbacks, which route by
 * event type to the private handlers below. Each playback path first goes through the battery
 * optimization manager, with the play call passed as its callback. Navigation arguments supply the
 * playlist id, provider, source, optional query values and the flag that picks the tracking event
 * sent on every resume.
 */
package com.oblera.publishing.hermes.podcasts.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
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
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.model.PodcastCategoryUiEvent
import com.oblera.publishing.hermes.podcasts.category.model.Source
import com.oblera.publishing.hermes.podcasts.category.view.PodcastCategoryScreenComposable
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeConfig
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListener
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastShareData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ToolbarHost
import com.oblera.publishing.hermes.toolbar.ToolbarMenuItem
import com.oblera.publishing.hermes.toolbar.ToolbarScreenState
import com.oblera.publishing.hermes.toolbar.menu.MenuComposer
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.FollowTrackingInfo
import com.oblera.publishing.hermes.tracking.model.PodcastEvent
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.ui.common.UiFollowItem
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.optionals.getOrNull
import java.util.Optional
import java.util.UUID
import javax.inject.Inject

/**
 * As a ToolbarHost it exposes its own toolbar state and forwards toolbar menu clicks to the
 * injected MenuComposer.
 */
class PodcastsCategoryFragment : Fragment(), ToolbarHost {
    @Inject
    lateinit var baseMaterial3ThemeColors: BaseMaterial3ThemeColors

    /**
     * Optional so the screen works without a theme config: getOrNull below passes null to the
     * theme composable when none is bound.
     */
    @Inject
    lateinit var podcastsThemeConfig: Optional<PodcastThemeConfig>

    /**
     * The lambda reads the injected factory only on the first access to viewModel, so nothing may
     * touch viewModel before injection in onCreate.
     */
    private val viewModel: PodcastsCategoryViewModel by viewModels {
        podcastsCategoryViewModelFactory
    }

    private val args: PodcastsCategoryFragmentArgs by navArgs()

    @Inject
    lateinit var followClickListener: FollowClickListener

    @Inject
    lateinit var followLoginDialogFactory: FollowLoginDialogFactory

    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationManager

    @Inject
    lateinit var loginClickListener: LoginClickListener

    @Inject
    lateinit var podcastPlaylistPlayButtonListener: PodcastPlaylistPlayButtonListener

    @Inject
    lateinit var podcastsCategoryViewModelFactory: PodcastsCategoryViewModelFactory

    /**
     * Created once per fragment instance and reused by every onResume tracking call, so repeated
     * resumes of one instance report the same id, while a newly created fragment gets a new one.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    @Inject
    lateinit var podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider

    @Inject
    lateinit var podcastEpisodeClickListener: PodcastEpisodeClickListener

    @Inject
    lateinit var podcastOfflineRemoveConfirmationDialog: PodcastOfflineRemoveConfirmationDialog

    @Inject
    lateinit var askForCellularDataDownloadDialog: PodcastOfflineAskForCellularDataDownloadDialogOpener

    /**
     * Lazy because getString needs the fragment to be attached; the title is resolved on the first
     * read, not at construction.
     */
    override val screenToolbarState by lazy {
        MutableStateFlow(ToolbarScreenState.PodcastSimple(getString(R.string.podcast_title)))
    }

    @Inject
    lateinit var menuComposer: MenuComposer

    val playListId
        get() = args.playlistId

    /**
     * Rebuilt on each read, and holds only the optional arguments that are non-null, e.g. blend
     * set and id null gives a map with just the "blend" key; both null gives an empty map.
     */
    val params: Map<String, String>
        get() {
            val params = mutableMapOf<String, String>()

            args.blend?.let { blendValue ->
                params["blend"] = blendValue
            }

            args.id?.let { idValue ->
                params["id"] = idValue
            }

            return params
        }

    val provider: String
        get() = args.provider

    val source: Source
        get() = args.source

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate makes the lateinit fields ready before any later
        // lifecycle code, including restored state handling, can reach them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // collectAsStateWithLifecycle collects only while the view lifecycle is at least
                // STARTED, so the screen stops receiving updates when hidden.
                val state = viewModel.state.collectAsStateWithLifecycle()
                val menuOptionsDataState =
                    viewModel.menuOptionsDataState.collectAsStateWithLifecycle()

                PodcastThemeComposable(baseMaterial3ThemeColors, podcastsThemeConfig.getOrNull()) {
                    PodcastCategoryScreenComposable(
                        state.value,
                        menuOptionsDataState.value,
                        ::onPodcastCategoryUiEvent,
                        ::onPodcastCommonUiEvent,
                        ::onPodcastBottomMenuUiEvent,
                    )
                }
            }
        }

    /**
     * Only one event type exists here; a new subtype of the sealed event will require a branch for
     * this when to compile.
     */
    private fun onPodcastCategoryUiEvent(event: PodcastCategoryUiEvent) {
        when (event) {
            is PodcastCategoryUiEvent.PlaylistButtonClick ->
                onPlaylistButtonClick(event.metadata, event.medias)
        }
    }

    private fun onPlaylistButtonClick(
        metadata: MediaPlaylistMetadata,
        medias: List<Media>
    ) {
        // Skipped entirely when the fragment has no context, for example after detaching;
        // otherwise playback is left to the battery manager's callback.
        context?.let { context ->
            batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(context) {
                podcastPlaylistPlayButtonListener.onPlayButtonClick(
                    context = context,
                    metadata = metadata,
                    mediaList = medias
                )
            }
        }
    }

    private fun onPodcastCommonUiEvent(event: PodcastCommonUiEvent) {
        when (event) {
            is PodcastCommonUiEvent.FollowPodcast -> with(event) {
                onFollowClick(
                    uiFollowItem,
                    userAuthStatus,
                    categoryId,
                    provider,
                    podcastTitle
                )
            }

            is PodcastCommonUiEvent.PlayPauseEpisode -> with(event) {
                onPlayPauseClick(id, accessRestriction, userAuthStatus, playlistData)
            }

            is PodcastCommonUiEvent.SeriesClick -> {
                // Series clicks are only logged as an error on this screen; no navigation happens.
                Logger.e("PodcastCategoryFragment", null) {
                    "SeriesClick should not be handled in PodcastCategoryFragment"
                }
            }
        }
    }

    /**
     * Order matters: an existing follow item wins, then a logged-in user follows directly, and
     * only otherwise is the login dialog requested, so each click takes exactly one path.
     */
    private fun onFollowClick(
        uiFollowItem: UiFollowItem?,
        userAuthStatus: UserAuthStatus?,
        categoryId: String,
        provider: String?,
        podcastTitle: String,
    ) {
        uiFollowItem?.let {
            // A non-null follow item means the category is already followed, so the click goes to
            // the followed-item handler and stops here.
            followClickListener.onFollowedItemClick(requireContext(), it)
            return
        }

        if (userAuthStatus is UserAuthStatus.LoggedIn) {
            followClickListener.onFollowClick(
                requireContext(),
                categoryId,
                provider,
                podcastTitle,
                UiFollowItem.Context.Podcast,
                "stream-category",
            )
            return
        }

        // Tracking info for the login dialog uses the default notification importance, since the
        // user has not chosen one yet.
        val trackingInfo = FollowTrackingInfo.createPodcastTrackingInfo(
            categoryId,
            podcastTitle,
            provider,
            FollowNotifications.default().importance,
        )
        followLoginDialogFactory.create(FollowLoginDialogType.PODCAST, trackingInfo)
    }

    /**
     * Access checks come before any playback: a Subscriber restriction never plays from here,
     * prompting login only for users not logged in, and a Login restriction always prompts login
     * whatever the auth status is.
     */
    private fun onPlayPauseClick(
        id: Long,
        accessRestriction: AccessRestrictionUi?,
        userAuthStatus: UserAuthStatus?,
        playlistData: PlaylistDataUi?
    ) {
        if (accessRestriction is AccessRestrictionUi.Subscriber) {
            if (userAuthStatus !is UserAuthStatus.LoggedIn) {
                loginClickListener.onClick()
            }
            return
        }

        if (accessRestriction is AccessRestrictionUi.Login) {
            loginClickListener.onClick()
            return
        }

        batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(requireContext()) {
            // With no playlist data or no playlist id the single episode is played by id through
            // the view model; otherwise the whole playlist media list is started through the
            // playlist listener.
            if (playlistData == null || playlistData.playlistId == null) {
                viewModel.playMedia(id)
            } else {
                podcastPlaylistPlayButtonListener.onPlayButtonClick(
                    context = requireContext(),
                    metadata = MediaPlaylistMetadata(playlistData.playlistId!!, emptyMap()),
                    mediaList = playlistData.mediaList,
                )
            }
        }
    }

    /**
     * Menu events are split between view model calls for menu state and fragment handlers for
     * anything that needs a context or dialog.
     */
    private fun onPodcastBottomMenuUiEvent(event: PodcastBottomMenuUiEvent) {
        when (event) {
            PodcastBottomMenuUiEvent.DismissMenu ->
                viewModel.onMenuDismiss()

            is PodcastBottomMenuUiEvent.DownloadEpisode ->
                downloadEpisode(assetId = event.assetId)

            is PodcastBottomMenuUiEvent.GoToPodcastPage ->
                onMenuGoToPodcastClick(event.episodeId, event.provider)

            is PodcastBottomMenuUiEvent.MarkEpisodeAsCompleted -> {
                // Not handled on this screen
            }

            is PodcastBottomMenuUiEvent.OpenMenu ->
                viewModel.onMenuShow(event.menuOptionData)

            is PodcastBottomMenuUiEvent.RemoveEpisode ->
                removeEpisode(assetId = event.assetId)

            is PodcastBottomMenuUiEvent.ShareEpisode ->
                onMenuShareClick(event.episodeId, event.provider)
        }
    }

    private fun onMenuGoToPodcastClick(
        episodeId: Long,
        provider: String?
    ) {
        podcastEpisodeClickListener.onPodcastClick(requireContext(), episodeId, provider)
    }

    private fun onMenuShareClick(
        episodeId: Long,
        provider: String
    ) {
        // The provider may return null, in which case the share click silently does nothing.
        val shareUrl =
            podcastEpisodeShareUrlProvider.getSharePodcastEpisodeUrl(
                PodcastShareData(episodeId, provider)
            )
        shareUrl?.let { url ->
            shareText(ShareData.Url(url), ShareContext.Media(episodeId.toString()))
        }
    }

    /**
     * The view model decides whether cellular use must be confirmed first; if not, the download
     * starts at once.
     */
    private fun downloadEpisode(assetId: Long) {
        if (viewModel.shouldShowAskForCellularDataDownloadDialog()) {
            createAskForCellularDataDownloadDialog(assetId)
        } else {
            viewModel.downloadEpisode(assetId)
        }
    }

    private fun removeEpisode(assetId: Long) {
        // Removal only happens after the user confirms in the dialog, and no dialog is shown when
        // the fragment has no context.
        context?.let {
            podcastOfflineRemoveConfirmationDialog.show(it, {
                viewModel.removeEpisode(assetId)
            })
        }
    }

    private fun createAskForCellularDataDownloadDialog(assetId: Long) {
        askForCellularDataDownloadDialog.show(requireContext()) {
            // Cellular permission is stored before the download call, so the view model sees it
            // when the download starts.
            viewModel.setAllowCellularDataDownload(true)
            viewModel.downloadEpisode(assetId)
        }
    }

    override fun onResume() {
        super.onResume()

        // Currently-listening views are tracked as the personal podcasts page and other views as a
        // playlist page with id and provider; both use the per-instance screen id.
        if (args.isCurrentlyListening) {
            Tracker.track(PodcastEvent.View.ForYouPodcasts(pulseScreenId))
        } else {
            Tracker.track(
                PodcastEvent.View.PodcastsPlaylistPage(
                    playListId,
                    provider,
                    pulseScreenId
                )
            )
        }
    }

    override fun handleMenuClickEvent(toolbarMenuItem: ToolbarMenuItem.Standard) {
        // Menu handling is delegated in full; the fragment adds no logic of its own.
        menuComposer.handleMenuClickEvent(toolbarMenuItem)
    }
}
