/*
 * Shows the player screen in a bottom-sheet dialog whose Compose content is driven by the view
 * model's `uiState`, and routes the screen's clicks to the view model, the router, sharing and
 * tracking. Dependencies are injected in `onCreate`, which has to come before the view model is
 * first read. A classic player view is inflated through view binding, handed to the composable and
 * fed a `MegaPlayerForwardingPlayer` around the current media controller while the view is
 * started. A bottom-sheet callback records the last slide offset and, when a drag settles, either
 * re-expands the sheet or hides it and dismisses. `onDestroyView` detaches the player and drops
 * both bindings.
 */
package com.oblera.publishing.hermes.mega_player

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblera.publishing.hermes.mega_player.databinding.FragmentMegaPlayerBinding
import com.oblera.publishing.hermes.mega_player.databinding.MegaPlayerPlayerViewBinding
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerChapterUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerCuratedEpisodeUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionSource
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerEpisodeOptionsUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerMediaUi
import com.oblera.publishing.hermes.mega_player.model.MegaPlayerUiState
import com.oblera.publishing.hermes.mega_player.model.sleep.SleepTimerOptionUi
import com.oblera.publishing.hermes.mega_player.player.MegaPlayerForwardingPlayer
import com.oblera.publishing.hermes.mega_player.view.MegaPlayerScreenComposable
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.listener.AdditionalPlayerListener
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.navigation.NavigationData
import com.oblera.publishing.hermes.spotlight.SpotlightManager
import com.oblera.publishing.hermes.spotlight.SpotlightViewContext
import com.oblera.publishing.hermes.spotlight.model.SpotlightData
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.CuratedPlaylistEvent
import com.oblera.publishing.hermes.tracking.model.MegaPlayerDismissEvent
import com.oblera.publishing.hermes.tracking.model.MegaPlayerEvent
import com.oblera.publishing.hermes.tracking.model.PageViewEvent
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.tracking.model.SpotlightTrackingData
import com.oblera.publishing.hermes.tracking.model.SpotlightType
import com.oblera.publishing.hermes.tracking.model.TrackerNames
import com.oblera.publishing.hermes.ui.common.extensions.navigateWithDirections
import com.oblera.publishing.hermes.ui.common.extensions.setLayoutInDisplayCutoutModeToAlways
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MegaPlayerDialogFragment : BottomSheetDialogFragment() {

    /**
     * A new random id for each fragment instance; it becomes the `pageId` of the spotlight
     * analytics, so a recreated fragment reports a different id.
     */
    private val pulseScreenId = UUID.randomUUID().toString()

    @Inject
    lateinit var miniPlayerVisibilityManager: MiniPlayerVisibilityManager

    @Inject
    lateinit var mediaControllerManager: MediaControllerManager

    @Inject
    lateinit var megaPlayerViewModelFactory: MegaPlayerViewModelFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var spotlightManager: SpotlightManager

    @Inject
    lateinit var additionalPlayerListener: AdditionalPlayerListener

    /**
     * The delegate is lazy, so the injected factory is read on first access; that access must come
     * after the injection in `onCreate`.
     */
    private val viewModel: MegaPlayerViewModel by viewModels {
        megaPlayerViewModelFactory
    }

    /**
     * Assigned in `onCreateDialog` and used from `onStart` and `onConfigurationChanged`, which
     * both run after the dialog exists.
     */
    private lateinit var bottomSheetDialogBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Stays null until the first `onSlide`, so state changes that arrive before any slide (such as
     * the first programmatic expand) are ignored by the callback.
     */
    private var bottomSheetSwipeOffset: Float? = null

    /**
     * Throws between `onDestroyView` and the next `onCreateView`, when the backing field is null.
     */
    private val binding: FragmentMegaPlayerBinding
        get() = _binding!!
    private var _binding: FragmentMegaPlayerBinding? = null

    private val playerViewBinding: MegaPlayerPlayerViewBinding
        get() = _playerViewBinding!!
    private var _playerViewBinding: MegaPlayerPlayerViewBinding? = null

    /**
     * Acts only on `STATE_SETTLING`, using the offset from the most recent `onSlide` to choose
     * where the sheet lands instead of leaving that to the behavior.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetSwipeOffset?.let { slideOffset ->
                // A slide offset greater than 0 means the sheet is above its collapsed position.
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    // For example, a release at 0.3 re-expands the sheet, while a release at
                    // exactly 0 or at -0.2 takes the else branch and closes the player.
                    if (slideOffset > 0) {
                        // Settling from a non collapsed offset always goes back to the expanded state.
                        bottomSheetDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    } else {
                        // Settling from a collapsed or lower offset hides the sheet and closes the player.
                        bottomSheetDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                        // Dismissing leads to `onDismiss`, which records the dismiss event for the
                        // current media.
                        dismiss()
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Ranges from -1 (hidden) over 0 (collapsed) to 1 (expanded).
            bottomSheetSwipeOffset = slideOffset
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate` so the `lateinit` fields, including the view
        // model factory, are set before any later lifecycle code reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For a `BottomSheetDialogFragment` the base dialog is a `BottomSheetDialog`; its
        // `behavior` is kept so that the sheet can be driven from this fragment.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            bottomSheetDialogBehavior = behavior
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaPlayerBinding.inflate(inflater, container, false)
        // Inflated without a parent; its `playerView` is passed into the composable, which hosts
        // it inside the Compose layout.
        _playerViewBinding = MegaPlayerPlayerViewBinding.inflate(inflater, container, false)

        return binding.root.apply {
            // `uiState` is collected as Compose state, so each new state recomposes the screen,
            // and the click lambdas read the `uiState` of the latest composition.
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                // The player screen is always rendered in night mode.
                val darkConfiguration = Configuration(LocalConfiguration.current).apply {
                    // Clears the night bits, then sets `NIGHT_YES`: a normal-type, day-mode value
                    // 0x11 becomes 0x01 and then 0x21, and all other bits are kept.
                    uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or Configuration.UI_MODE_NIGHT_YES
                }
                // Only the composables inside this provider see the dark configuration; the rest
                // of the activity keeps its own.
                CompositionLocalProvider(LocalConfiguration provides darkConfiguration) {
                    // The modifier pads for the status bar and the display cutout, because the
                    // window is set to lay out into the cutout. The nested-scroll interop
                    // connection lets scrolling in the Compose content cooperate with the bottom
                    // sheet's drag handling.
                    MegaPlayerScreenComposable(
                        uiState = uiState,
                        view = playerViewBinding.playerView,
                        onSwipeDownArrowClicked = {
                            dismiss()
                        },
                        onEpisodeClicked = { episode ->
                            when (episode) {
                                is MegaPlayerChapterUi -> {
                                    // The seek to the chapter's start comes before the click is
                                    // tracked, and `playMedia` comes last, so playback resumes
                                    // from the new position.
                                    viewModel.seekToPosition(episode.timelineStart)
                                    trackChapterClickedEvent(
                                        chapterName = episode.title,
                                        chapterNumber = episode.chapterPosition,
                                        podcastId = uiState.media?.assetId.toString()
                                    )
                                    viewModel.playMedia()
                                }

                                is MegaPlayerCuratedEpisodeUi -> {
                                    // The click is tracked before the view model switches playback
                                    // to the chosen curated episode.
                                    Tracker.track(CuratedPlaylistEvent.ItemClickEvent(episode.title, episode.assetId.toString()))
                                    viewModel.playSpecificCuratedEpisode(episode.assetId, episode.provider)
                                }
                            }
                        },
                        onEpisodeOptionClicked = { episodeOption ->
                            onEpisodeOptionsClicked(uiState.media?.assetId?.toString(), uiState.media?.title, episodeOption)
                        },
                        onPodcastSpeedOptionClicked = { speed ->
                            viewModel.updatePodcastSpeed(speed)
                        },
                        onOptionsClicked = {
                            onOptionsClicked(uiState)
                        },
                        onSleepTimerOptionClicked = {
                            onSleepTimerClicked(it)
                        },
                        modifier = Modifier
                            .windowInsetsPadding(WindowInsets.statusBars.union(WindowInsets.displayCutout))
                            .fillMaxSize()
                            .nestedScroll(
                                connection = rememberNestedScrollInteropConnection(),
                                dispatcher = NestedScrollDispatcher(),
                            ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing when no media is loaded; `fallbackRoute` is only filled for podcast media and
     * is null for any other media type.
     */
    private fun onOptionsClicked(uiState: MegaPlayerUiState) {
        uiState.media?.let { mediaToPlay ->
            requireActivity().navigateWithDirections(
                MegaPlayerDialogFragmentDirections.actionMegaPlayerToMegaPlayerOptions(
                    articleId = mediaToPlay.assetId,
                    provider = mediaToPlay.provider,
                    streamUrl = mediaToPlay.streamUrl,
                    fallbackRoute = (mediaToPlay as? MegaPlayerMediaUi.PodcastUi)?.articleId,
                    articleUrl = mediaToPlay.shareUrl
                )
            )
        }
    }

    private fun onSleepTimerClicked(sleepTimerOptionUi: SleepTimerOptionUi) {
        viewModel.setupSleepTimer(sleepTimerOptionUi)
    }

    private fun onEpisodeOptionsClicked(
        podcastId: String?,
        podcastName: String?,
        episodeOption: MegaPlayerEpisodeOptionsUi
    ) {
        // Each option branch performs its action first and then its tracking.
        when (episodeOption) {
            is MegaPlayerEpisodeOptionsUi.GoToArticle -> {
                // The route is the `article:` prefix followed by the article id.
                router.navigateTo(requireContext(), NavigationData("article:" + episodeOption.articleId))
                when (episodeOption.source) {
                    // Curated clicks are always tracked, with an empty name when there is no
                    // title; chapter clicks are tracked only when a podcast id is present.
                    MegaPlayerEpisodeOptionSource.CURATED -> trackCuratedGoToArticleClickedEvent(articleId = episodeOption.articleId, itemName = podcastName ?: "")
                    MegaPlayerEpisodeOptionSource.CHAPTER -> trackChapterGoToArticleClickedEvent(episodeOption.articleId, podcastId)
                }
            }

            is MegaPlayerEpisodeOptionsUi.ShareArticle -> {
                // Missing podcast id or title are sent as empty strings in the share context.
                shareText(
                    shareData = ShareData.Url(url = episodeOption.articleUrl),
                    shareContext = ShareContext.ArticleFromMegaPlayer(
                        itemName = podcastName.orEmpty(),
                        assetId = podcastId.orEmpty()
                    )
                )
            }

            is MegaPlayerEpisodeOptionsUi.RemoveEpisode -> {
                // The episode is removed for any source, but only curated removals are tracked.
                viewModel.removeEpisodeFromPlaylist(episodeOption.assetId, episodeOption.provider)
                if (episodeOption.source == MegaPlayerEpisodeOptionSource.CURATED) {
                    Tracker.track(
                        CuratedPlaylistEvent.ItemRemoveClickEvent(episodeOption.title, episodeOption.assetId.toString())
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Player and sheet setup come before tracking and the spotlight, and the window is
        // switched to always lay out into the display cutout, which the status-bar and cutout
        // padding in the composable depends on.
        setupPlayer()
        setupDesignBottomSheet()
        setupPageViewTracking()
        handlePodcastsOfflineSpotlight()
        dialog.setLayoutInDisplayCutoutModeToAlways()
    }

    private fun setupPlayer() {
        playerViewBinding.playerView.apply {
            // Keep the player controls permanently visible.
            this.controllerShowTimeoutMs = 0
            this.useController = true
            this.controllerHideOnTouch = false
            // With auto-show off, the explicit `showController` below is what makes the controls
            // appear at all.
            this.controllerAutoShow = false
            this.setControllerHideDuringAds(false)
            this.showController()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // `collectLatest` runs only while the view is started; each new controller is
                // wrapped in a fresh forwarding player, and a null controller clears the view's
                // player.
                mediaControllerManager.mediaController.collectLatest { mediaController ->
                    playerViewBinding.playerView.apply {
                        this.player = mediaController?.let { MegaPlayerForwardingPlayer(it, additionalPlayerListener) }
                    }
                }
            }
        }
    }

    private fun setupDesignBottomSheet() {
        // Looks up the sheet container of the Material bottom-sheet dialog; nothing happens if it
        // is not found.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            fitsSystemWindows = true

            // Padding is zeroed, but the insets are returned unconsumed, so child views, such as
            // the Compose inset padding, still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
                // Ignore the system window insets for the sheet's own padding.
                view.setPadding(0, 0, 0, 0)
                insets
            }
        }
    }

    private fun setupPageViewTracking() {
        // Null media is dropped, and `distinctUntilChanged` sends one page view for each media
        // value that is unequal to the previous one. Because collection restarts each time the
        // view returns to `STARTED`, and the state flow replays its current value, the current
        // media is tracked again after every restart.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .filterNot { it.media == null }
                    .map { it.media }
                    .distinctUntilChanged()
                    .collect {
                        // For example, asset id 42 gives the page data `id=42`.
                        it?.assetId?.let { assetId ->
                            Tracker.track(
                                PageViewEvent(
                                    pageType = "MegaPlayer",
                                    pageData = String.format("id=%s", assetId),
                                    contentType = PageViewEvent.ContentType.ARTICLE,
                                    pageCategory = "Engagement:MegaPlayer",
                                    pageTitle = null,
                                    trackerNames = TrackerNames.ALL,
                                ),
                            )
                        }
                    }
            }
        }
    }

    /**
     * Runs on every start: it reapplies the window animation and the sheet setup, then asks the
     * mini player to be shown.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.mega_player_dialog_animation)
        setupBottomSheetBehavior()
        showMiniPlayer()
    }

    private fun showMiniPlayer() {
        miniPlayerVisibilityManager.toggleMiniPlayer(true)
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetDialogBehavior.apply {
            // `Int.MAX_VALUE` lets the sheet take the full screen width rather than a capped
            // width.
            maxWidth = Int.MAX_VALUE
            // Removing before adding keeps a single registration, even though this runs on every
            // start and every configuration change.
            removeBottomSheetCallback(bottomSheetCallback)
            addBottomSheetCallback(bottomSheetCallback)
            // The sheet is forced open each time, whatever state it was left in.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * No event is sent when the podcast id is null.
     */
    private fun trackChapterClickedEvent(chapterName: String, chapterNumber: Int, podcastId: String?) {
        podcastId?.let {
            Tracker.track(
                MegaPlayerEvent.Engagement.PlaylistsChapterClickEvent(
                    chapterName = chapterName,
                    chapterNumber = chapterNumber,
                    podcastId = podcastId,
                ),
            )
        }
    }

    private fun trackChapterGoToArticleClickedEvent(articleId: String, podcastId: String?) {
        podcastId?.let {
            Tracker.track(
                MegaPlayerEvent.Engagement.PlaylistsChapterGoToArticleClickEvent(
                    articleId = articleId,
                    podcastId = podcastId,
                ),
            )
        }
    }

    /**
     * Unlike the chapter variant, this one always tracks, since the name has already defaulted to
     * empty.
     */
    private fun trackCuratedGoToArticleClickedEvent(articleId: String, itemName: String) {
        Tracker.track(
            CuratedPlaylistEvent.ItemGoToArticleClickEvent(
                itemName = itemName,
                articleId = articleId,
            ),
        )
    }

    private fun handlePodcastsOfflineSpotlight() {
        // The check runs in a coroutine on the fragment's lifecycle scope; the same key string is
        // later marked as "don't repeat" once the spotlight is clicked.
        lifecycleScope.launch {
            val spotlightType = "SPOTLIGHT_PODCASTS_OFFLINE"
            if (spotlightManager.shouldShowSpotlight(spotlightType)) {
                val spotlightData = createPodcastsOfflineSpotlightData()
                createPodcastsOfflineSpotlightView(spotlightData, spotlightType)
            }
        }
    }

    /**
     * `pageId` ties the spotlight analytics to this fragment instance through `pulseScreenId`.
     */
    private fun createPodcastsOfflineSpotlightData(): SpotlightData = SpotlightData(
        title = resources.getString(R.string.podcast_offline_spotlight_title),
        description = resources.getString(R.string.podcast_offline_spotlight_description),
        backgroundColorRes = R.color.base_color_primary_0,
        radius = 20,
        titleTextColorRes = R.color.white,
        descriptionTextColorRes = R.color.white,
        textDoNotDisplayWidth = 40,
        analyticsData = SpotlightTrackingData(
            type = SpotlightType.PODCASTS_OFFLINE,
            pageType = "megaPlayer",
            pageId = pulseScreenId,
            elementId = "megaPlayerOptions",
        ),
    )

    private fun createPodcastsOfflineSpotlightView(spotlightData: SpotlightData, spotlightType: String) {
        // No spotlight is shown when the options view cannot be found in the fragment's view or
        // when there is no dialog.
        view?.findViewById<View>(R.id.megaPlayerOptionsDots)?.let { targetView ->
            dialog?.let { spotlightDialog ->
                spotlightManager.createSpotlightView(
                    spotlightViewContext = SpotlightViewContext.DialogSpotlightViewContext(spotlightDialog),
                    targetView = targetView,
                    spotlightData = spotlightData,
                    spotlightOnClickCallback = {
                        lifecycleScope.launch {
                            // The "don't repeat" flag is written in its own coroutine, so the
                            // options screen below opens without waiting for it.
                            spotlightManager.putShowSpotlightDontRepeat(spotlightType)
                        }
                        onOptionsClicked(viewModel.uiState.value)
                    },
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Uses the media in the state at dismissal time and tracks nothing when none is loaded;
        // both the arrow and a swipe-down end up here.
        viewModel.uiState.value.media?.let {
            Tracker.track(
                MegaPlayerDismissEvent(
                    it.title,
                    it.assetId.toString(),
                ),
            )
        }
        // The dismiss event is tracked before the base class handles the dismissal.
        super.onDismiss(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the full-width and expanded settings after a change such as rotation; the
        // callback is re-registered without duplicates.
        setupBottomSheetBehavior()
    }

    /**
     * Every dialog this fragment creates uses the player's own dialog theme.
     */
    override fun getTheme(): Int = R.style.MegaPlayerDialogTheme

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view before both bindings are dropped, so the view no
        // longer references the forwarding player.
        _playerViewBinding?.playerView?.player = null
        _playerViewBinding = null
        _binding = null
    }

    companion object {
        /**
         * A tag under which the dialog can be shown or looked up.
         */
        const val TAG = "MegaPlayerDialog"

        /**
         * Builds the global navigation action that opens this dialog from anywhere in the
         * navigation graph.
         */
        internal fun createActionGlobalMegaPlayerNavDirections(): NavDirections =
            MegaPlayerDialogFragmentDirections.actionGlobalMegaPlayer()
    }
}
