/*
 * Hosts the podcast section screen as a Compose view inside a fragment, and turns the screen's UI
 * events into navigation, tracking, playback, follow and download actions. onCreateView builds a
 * ComposeView that collects the view model's state and menu data, plus two local flows for
 * orientation and pending scroll-to-top. It passes four event callbacks to the screen composable.
 * Each callback dispatches with a `when` to private handlers, which call injected listeners or
 * dialogs, call the view model, or navigate with generated directions. Injection in onCreate must
 * happen before the view model or any listener is touched. onResume hides the toolbar and onStop
 * shows it again.
 */
package com.oblera.publishing.hermes.podcasts.section

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblera.follow.FollowClickListener
import com.oblera.follow.FollowLoginDialogFactory
import com.oblera.follow.FollowLoginDialogType
import com.oblera.follow.api.model.FollowNotifications
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.batteryoptimization.BatteryOptimizationManager
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.core.playback.model.MediaPlaylistMetadata
import com.oblera.publishing.hermes.podcasts.R
import com.oblera.publishing.hermes.podcasts.category.model.Source
import com.oblera.publishing.hermes.podcasts.common.PodcastCommonUiEvent
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeComposable
import com.oblera.publishing.hermes.podcasts.common.PodcastThemeConfig
import com.oblera.publishing.hermes.podcasts.common.episode.AccessRestrictionUi
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastEpisodeClickListener
import com.oblera.publishing.hermes.podcasts.common.listeners.PodcastPlaylistPlayButtonListener
import com.oblera.publishing.hermes.podcasts.common.menu.model.PodcastBottomMenuUiEvent
import com.oblera.publishing.hermes.podcasts.common.search.model.PodcastSearchUiEvent
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineAskForCellularDataDownloadDialogOpener
import com.oblera.publishing.hermes.podcasts.offline.view.PodcastOfflineRemoveConfirmationDialog
import com.oblera.publishing.hermes.podcasts.section.model.PlaylistDataUi
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselComponentState
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionCarouselType
import com.oblera.publishing.hermes.podcasts.section.model.PodcastSectionUiEvent
import com.oblera.publishing.hermes.podcasts.section.view.PodcastSectionScreenComposable
import com.oblera.publishing.hermes.podcasts.shared.PodcastEpisodeShareUrlProvider
import com.oblera.publishing.hermes.podcasts.shared.PodcastShareData
import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors
import com.oblera.publishing.hermes.toolbar.ScrollableToTop
import com.oblera.publishing.hermes.toolbar.ToolbarController
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.CuratedPlaylistEvent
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
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements ScrollableToTop so a host can ask for a scroll. The request is stored as a flag that
 * the composable reads and clears through onScrollToTopCompleted.
 */
class PodcastsSectionFragment : Fragment(), ScrollableToTop {

    @Inject
    lateinit var podcastsSectionViewModelFactory: PodcastsSectionViewModelFactory

    /**
     * The theme config may be absent. getOrNull then passes null to PodcastThemeComposable instead
     * of failing.
     */
    @Inject
    lateinit var podcastsThemeConfig: Optional<PodcastThemeConfig>

    @Inject
    lateinit var loginClickListener: LoginClickListener

    @Inject
    lateinit var baseMaterial3ThemeColors: BaseMaterial3ThemeColors

    @Inject
    lateinit var followClickListener: FollowClickListener

    @Inject
    lateinit var followLoginDialogFactory: FollowLoginDialogFactory

    @Inject
    lateinit var podcastPlaylistPlayButtonListener: PodcastPlaylistPlayButtonListener

    @Inject
    lateinit var podcastOfflineRemoveConfirmationDialog: PodcastOfflineRemoveConfirmationDialog

    @Inject
    lateinit var askForCellularDataDownloadDialog: PodcastOfflineAskForCellularDataDownloadDialogOpener

    @Inject
    lateinit var toolbarController: ToolbarController

    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationManager

    @Inject
    lateinit var podcastEpisodeClickListener: PodcastEpisodeClickListener

    @Inject
    lateinit var podcastEpisodeShareUrlProvider: PodcastEpisodeShareUrlProvider

    /**
     * The viewModels delegate is lazy, so the factory is read only when viewModel is first used.
     * That happens in composition, after onCreate has injected the factory.
     */
    private val viewModel: PodcastsSectionViewModel by viewModels { podcastsSectionViewModelFactory }
    /**
     * Created once per fragment instance and sent with every page-view event in onResume, so
     * repeated resumes of one instance share an id. A recreated fragment gets a new id.
     */
    private val pulseScreenId = UUID.randomUUID().toString()
    /**
     * Set from the current configuration when the view is created, then updated by
     * onConfigurationChanged. Android delivers that only when the activity handles the change
     * itself; otherwise the fragment is recreated and reads the configuration again.
     */
    private val orientationFlow = MutableStateFlow(1)
    /**
     * True means a scroll-to-top is pending. Because a StateFlow drops equal values, a second
     * request made before the composable reports completion merges into the pending one.
     */
    private val scrollToTopEventFlow = MutableStateFlow(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class's onCreate runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The orientation is read again each time the view is created, so a recreated view starts
        // from the current configuration rather than the flow's initial value.
        orientationFlow.value = resources.configuration.orientation
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so a stopped fragment does not recompose on new values.
                val orientation by orientationFlow.collectAsStateWithLifecycle()
                val hasScrollToTopEvent by scrollToTopEventFlow.collectAsStateWithLifecycle()
                // The value is read directly, so each new view model state recomposes the screen
                // with a fresh `state` argument.
                val state = viewModel.state.collectAsStateWithLifecycle().value
                val menuOptionsData = viewModel.menuOptionsDataState.collectAsStateWithLifecycle().value
                PodcastThemeComposable(baseMaterial3ThemeColors, podcastsThemeConfig.getOrNull()) {
                    PodcastSectionScreenComposable(
                        state = state,
                        data = menuOptionsData,
                        orientation = orientation,
                        shouldScrollToTop = hasScrollToTopEvent,
                        onPodcastSectionUiEvent = remember { ::onPodcastSectionUiEvent },
                        onPodcastSearchUiEvent = remember { ::onPodcastSearchUiEvent },
                        onPodcastCommonUiEvent = remember { ::onPodcastCommonUiEvent },
                        onPodcastBottomMenuUiEvent = remember { ::onPodcastBottomMenuUiEvent },
                        onScrollToTopCompleted = { scrollToTopEventFlow.value = false },
                    )
                }
            }
        }
    }

    /**
     * Curated playlist clicks navigate with source CURATED_PLAYLIST and no provider, so
     * onPlaylistClick's default "" is used for the provider.
     */
    fun onPodcastSectionUiEvent(uiEvent: PodcastSectionUiEvent) {
        when (uiEvent) {
            is PodcastSectionUiEvent.CarouselClick -> onCarouselClick(uiEvent.component)
            is PodcastSectionUiEvent.HeroComponentClick -> onHeroComponentClick(
                uiEvent.episodeId,
                uiEvent.provider
            )

            is PodcastSectionUiEvent.ContinueListeningCarouselClick -> onContinueListeningCarouselClick(
                uiEvent.provider
            )

            is PodcastSectionUiEvent.CuratedPlaylistClick -> onPlaylistClick(
                mediaPlaylistMetadata = uiEvent.mediaPlaylistMetadata,
                source = Source.CURATED_PLAYLIST
            )

            is PodcastSectionUiEvent.CuratedPlaylistPlayButtonClick -> onCuratedPlaylistPlayButtonClick(
                title = uiEvent.title,
                mediaPlaylistMetadata = uiEvent.mediaPlaylistMetadata,
                medias = uiEvent.medias,
            )

            is PodcastSectionUiEvent.PlaylistButtonClick -> onPlaylistButtonClick(uiEvent.playlistDataUi)
        }
    }

    /**
     * Hero clicks go straight to the episode listener, with no tracking event, unlike carousel and
     * series clicks.
     */
    private fun onHeroComponentClick(episodeId: Long, provider: String) {
        podcastEpisodeClickListener.onPodcastClick(requireContext(), episodeId, provider)
    }

    /**
     * Reuses the category navigation with the fixed playlist id "continue_listening", ONLINE
     * source and isCurrentlyListening set to true. The empty params map makes blend null.
     */
    private fun onContinueListeningCarouselClick(provider: String) {
        onPlaylistClick(
            mediaPlaylistMetadata = MediaPlaylistMetadata(
                playlistId = "continue_listening",
                params = emptyMap()
            ),
            podcastProvider = provider,
            source = Source.ONLINE,
            isIntraJourneyToContinueListening = true
        )
    }

    /**
     * All playlist navigation goes through here. blend is taken from params["blend"] and is null
     * when the key is absent, which is always the case for the empty maps built in this fragment.
     * With `context?.`, a detached fragment skips navigation without error.
     */
    private fun onPlaylistClick(
        mediaPlaylistMetadata: MediaPlaylistMetadata,
        podcastProvider: String = "",
        source: Source,
        isIntraJourneyToContinueListening: Boolean = false

    ) {
        // Handle playlist click
        context?.navigateWithDirections(
            PodcastsSectionFragmentDirections.actionPodcastCategoryFragment(
                playlistId = mediaPlaylistMetadata.playlistId,
                provider = podcastProvider,
                blend = mediaPlaylistMetadata.params["blend"],
                isCurrentlyListening = isIntraJourneyToContinueListening,
                source = source
            )
        )
    }

    /**
     * The event is tracked before navigating. The carousel type's id serves as both the tracking
     * carousel id and the playlist id. For example, a Remote carousel with id 42 navigates with
     * playlistId "42" and source ONLINE; only Offline carousels get Source.OFFLINE.
     */
    private fun onCarouselClick(component: PodcastSectionCarouselComponentState) {
        Tracker.track(
            PodcastEvent.SimpleClick.PodcastCarouselClickEvent(
                title = provideTitleText(component.type),
                carouselId = component.type.id.toString()
            )
        )
        onPlaylistClick(
            mediaPlaylistMetadata = MediaPlaylistMetadata(
                playlistId = component.type.id.toString(),
                params = emptyMap()
            ),
            podcastProvider = component.playlistProvider,
            source = when (component.type) {
                is PodcastSectionCarouselType.Offline -> Source.OFFLINE
                else -> Source.ONLINE
            }
        )
    }

    /**
     * The `when` has no else branch, so these three cases cover every carousel type. Following and
     * Offline use string resources and Remote uses its own name. If the fragment has no context,
     * the resource branches give null and the elvis operator returns "".
     */
    private fun provideTitleText(type: PodcastSectionCarouselType): String {
        return when (type) {
            is PodcastSectionCarouselType.Following -> this.context?.getString(R.string.podcast_section_following)
            is PodcastSectionCarouselType.Offline -> this.context?.getString(R.string.podcast_offline_section_title)
            is PodcastSectionCarouselType.Remote -> type.name
        } ?: ""
    }

    /**
     * The title is tracked first, then the metadata and media list go to the play-button listener.
     * This path has no battery-optimization check, unlike onPlaylistButtonClick.
     */
    private fun onCuratedPlaylistPlayButtonClick(
        title: String,
        mediaPlaylistMetadata: MediaPlaylistMetadata,
        medias: List<Media>,
    ) {
        Tracker.track(CuratedPlaylistEvent.PlayButtonClickEvent(title))
        podcastPlaylistPlayButtonListener.onPlayButtonClick(
            context = requireContext(),
            metadata = mediaPlaylistMetadata,
            mediaList = medias,
        )
    }

    /**
     * A null playlistId drops the click entirely. Playback starts inside the battery-optimization
     * callback, so it may run after that dialog closes. requireContext in the callback then throws
     * if the fragment is no longer attached.
     */
    private fun onPlaylistButtonClick(playlistData: PlaylistDataUi) {
        playlistData.playlistId?.let {
            batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(requireContext()) {
                podcastPlaylistPlayButtonListener.onPlayButtonClick(
                    requireContext(),
                    MediaPlaylistMetadata(playlistId = it, emptyMap()),
                    playlistData.mediaList
                )
            }
        }
    }

    /**
     * Search query and visibility live in the view model; this method only forwards each event to
     * it.
     */
    fun onPodcastSearchUiEvent(uiEvent: PodcastSearchUiEvent) {
        when (uiEvent) {
            is PodcastSearchUiEvent.UpdateQuery -> viewModel.search(uiEvent.query)
            is PodcastSearchUiEvent.UpdateActiveState -> if (!uiEvent.isActive) viewModel.dismissSearch()
            // Opening search runs a search with an empty query.
            PodcastSearchUiEvent.OpenSearch -> viewModel.search("")
        }
    }

    fun onPodcastCommonUiEvent(uiEvent: PodcastCommonUiEvent) {
        when (uiEvent) {
            is PodcastCommonUiEvent.FollowPodcast -> {
                onFollowClick(
                    uiFollowItem = uiEvent.uiFollowItem,
                    userAuthStatus = uiEvent.userAuthStatus,
                    categoryId = uiEvent.categoryId,
                    provider = uiEvent.provider,
                    podcastTitle = uiEvent.podcastTitle
                )
            }

            is PodcastCommonUiEvent.SeriesClick -> onPodcastSeriesClick(
                id = uiEvent.id,
                playlistId = uiEvent.playlistId,
                provider = uiEvent.provider,
                title = uiEvent.title
            )

            is PodcastCommonUiEvent.PlayPauseEpisode -> onPlayPauseClick(
                id = uiEvent.id,
                playlistData = uiEvent.playlistData,
                userAuthStatus = uiEvent.userAuthStatus,
                accessRestriction = uiEvent.accessRestriction
            )

        }
    }

    /**
     * Uses three branches. An existing follow item goes to the followed-item click whatever the
     * login state. With no item, a logged-in user follows directly with the Podcast context and
     * the "stream-category" label. Anyone else gets the follow-login dialog from the factory.
     */
    private fun onFollowClick(
        uiFollowItem: UiFollowItem?,
        userAuthStatus: UserAuthStatus,
        categoryId: String,
        provider: String,
        podcastTitle: String,
    ) {
        if (uiFollowItem != null) {
            followClickListener.onFollowedItemClick(requireContext(), uiFollowItem)
        } else if (userAuthStatus is UserAuthStatus.LoggedIn) {
            followClickListener.onFollowClick(
                requireContext(),
                categoryId,
                provider,
                podcastTitle,
                UiFollowItem.Context.Podcast,
                "stream-category",
            )
        } else {
            // The tracking info carries the category id, title, provider and the importance of the
            // default notification settings.
            followLoginDialogFactory.create(
                type = FollowLoginDialogType.PODCAST,
                followTrackingInfo = FollowTrackingInfo.createPodcastTrackingInfo(
                    id = categoryId,
                    title = podcastTitle,
                    provider = provider,
                    followNotifications = FollowNotifications.default().importance,
                )
            )
        }
    }

    /**
     * A Subscriber restriction prompts login only for users who are not logged in. A Login
     * restriction always prompts. Any other restriction plays after the battery-optimization
     * check: with a playlist id, the whole playlist's media list goes to the play-button listener;
     * without one, the view model plays the single episode by id.
     */
    private fun onPlayPauseClick(
        id: Long,
        playlistData: PlaylistDataUi?,
        userAuthStatus: UserAuthStatus,
        accessRestriction: AccessRestrictionUi,
    ) {
        when (accessRestriction) {
            is AccessRestrictionUi.Subscriber -> if (userAuthStatus !is UserAuthStatus.LoggedIn) loginClickListener.onClick()
            is AccessRestrictionUi.Login -> loginClickListener.onClick()
            else -> {
                batteryOptimizationManager.openBatteryOptimizationDialogIfNecessary(requireContext()) {
                    // Inside the non-null branch, Kotlin smart-casts playlistData to non-null,
                    // because a non-null playlistId implies a non-null playlistData.
                    val playlistId = playlistData?.playlistId
                    if (playlistId != null) {
                        podcastPlaylistPlayButtonListener.onPlayButtonClick(
                            requireContext(),
                            MediaPlaylistMetadata(playlistId, emptyMap()),
                            playlistData.mediaList
                        )
                    } else {
                        viewModel.playPodcast(id)
                    }
                }
            }
        }
    }

    /**
     * playlistId is used only for the tracking event. Navigation to the podcast page needs just
     * the series id and provider. Navigation is skipped when the fragment has no context.
     */
    private fun onPodcastSeriesClick(id: Long, playlistId: String, provider: String, title: String) {
        Tracker.track(
            PodcastEvent.SimpleClick.PodcastCardItemClickEvent(
                title = title,
                playlistId = playlistId,
                seriesId = id.toString(),
            )
        )
        context?.navigateWithDirections(
            PodcastsSectionFragmentDirections.actionPodcastsToPodcastFragment(
                podcastId = id,
                provider = provider,
            )
        )
    }

    /**
     * Menu open and dismiss are stored in the view model, which feeds back into
     * menuOptionsDataState and so into the composition.
     */
    fun onPodcastBottomMenuUiEvent(uiEvent: PodcastBottomMenuUiEvent) {
        when (uiEvent) {
            is PodcastBottomMenuUiEvent.OpenMenu -> viewModel.onMenuShow(uiEvent.menuOptionData)
            PodcastBottomMenuUiEvent.DismissMenu -> viewModel.onMenuDismiss()
            is PodcastBottomMenuUiEvent.GoToPodcastPage -> onGoToPodcastClick(
                uiEvent.episodeId,
                uiEvent.provider
            )

            is PodcastBottomMenuUiEvent.MarkEpisodeAsCompleted -> onMenuMarkAsCompletedClick(
                uiEvent.episodeId,
                uiEvent.provider
            )

            is PodcastBottomMenuUiEvent.ShareEpisode -> onMenuShareClick(
                uiEvent.episodeId,
                uiEvent.provider
            )

            is PodcastBottomMenuUiEvent.DownloadEpisode -> downloadEpisode(uiEvent.assetId)
            is PodcastBottomMenuUiEvent.RemoveEpisode -> removeEpisode(uiEvent.assetId)
        }
    }

    /**
     * Opens the episode through the same listener call as a hero component click.
     */
    private fun onGoToPodcastClick(id: Long, provider: String) {
        podcastEpisodeClickListener.onPodcastClick(requireContext(), id, provider)
    }

    /**
     * When the provider returns no URL, nothing is shared. The episode id, as a string, becomes
     * the media share context.
     */
    private fun onMenuShareClick(id: Long, provider: String) {
        podcastEpisodeShareUrlProvider.getSharePodcastEpisodeUrl(
            PodcastShareData(id = id, provider = provider)
        )?.let { url ->
            shareText(ShareData.Url(url = url), ShareContext.Media(id.toString()))
        }
    }

    private fun onMenuMarkAsCompletedClick(id: Long, provider: String) {
        viewModel.markAsCompleted(id, provider)
    }

    /**
     * Either downloads at once or first asks about cellular data, depending on the view model's
     * check.
     */
    private fun downloadEpisode(assetId: Long) {
        if (viewModel.shouldShowAskForCellularDataDownloadDialog()) {
            createAskForCellularDataDownloadDialog(assetId)
        } else {
            viewModel.downloadEpisode(assetId)
        }
    }

    private fun removeEpisode(assetId: Long) {
        // A detached fragment returns without showing the dialog. The episode is removed only from
        // the dialog's confirm callback.
        podcastOfflineRemoveConfirmationDialog.show(context ?: return, {
            viewModel.removeEpisode(assetId)
        })
    }

    private fun createAskForCellularDataDownloadDialog(assetId: Long) {
        askForCellularDataDownloadDialog.show(requireContext()) {
            // Cellular downloads are allowed before the download starts, within the same confirm
            // callback.
            viewModel.setAllowCellularDataDownload(true)
            viewModel.downloadEpisode(assetId)
        }
    }

    /**
     * Hides the app toolbar and sets the status bar icon appearance from a podcast-specific
     * boolean resource. onStop restores the default resource.
     */
    private fun handleHideToolbar() {
        toolbarController.hideToolbar()
        // window is nullable on Activity, so the inset update is skipped when there is no window.
        requireActivity().window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = resources.getBoolean(R.bool.enableWindowLightStatusBarForPodcast)
        }
    }

    /**
     * Runs on every resume, so returning from another screen reapplies the hidden toolbar and logs
     * a new page view with the same screen id.
     */
    override fun onResume() {
        super.onResume()
        handleHideToolbar()
        Tracker.track(PodcastEvent.View.PodcastsPage(pulseScreenId))
    }

    /**
     * Restoring in onStop rather than onPause keeps the toolbar hidden while the fragment is only
     * paused, for example behind a dialog.
     */
    override fun onStop() {
        super.onStop()
        toolbarController.showToolbar()
        requireActivity().window?.let { window ->
            WindowInsetsControllerCompat(window, window.decorView)
                .isAppearanceLightStatusBars = resources.getBoolean(R.bool.enableWindowLightStatusBar)
        }
    }

    /**
     * Feeds the new orientation into the composition without recreating the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationFlow.value = newConfig.orientation
    }

    override fun scrollToTop() {
        // The composable sees the change through scrollToTopEventFlow and sets the flag back to
        // false when the scroll completes.
        scrollToTopEventFlow.value = true
    }
}
