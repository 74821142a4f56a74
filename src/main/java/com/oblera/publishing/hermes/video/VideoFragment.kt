/*
 * Shows a video detail screen as a bottom sheet dialog kept expanded: the Compose content of the
 * root binding draws an error view, or the scrolling video layout with an optional loading
 * overlay, from the view model's state flows, and embeds a separately inflated player layout and
 * companion ad layout. onViewCreated connects view model flows (data, play-next,
 * picture-in-picture, pause ads, IMA ad status, ad taps and user messages) to the player view, and
 * attaches each media controller the provider yields. The three bindings exist only between
 * onCreateView and onDestroyView, where ad loading is cancelled, the player released and the
 * bindings cleared. onStart and configuration changes re-apply the sheet setup and attach the ad
 * view group, which onStop detaches again.
 */
package com.oblera.publishing.hermes.video

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.session.MediaController
import androidx.navigation.fragment.navArgs
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.oblera.publishing.hermes.advertising.AdListenerAdapter
import com.oblera.publishing.hermes.advertising.CogwheelClickListener
import com.oblera.publishing.hermes.advertising.configuration.provider.AdConfigurationProvider
import com.oblera.publishing.hermes.advertising.configuration.provider.CompanionAdConfigurationProvider
import com.oblera.publishing.hermes.component.ErrorViewComposable
import com.oblera.publishing.hermes.core.configuration.StreamConfig
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.playback.AdViewGroupProvider
import com.oblera.publishing.hermes.playback.MediaControllerProvider
import com.oblera.publishing.hermes.playback.MediaFullscreenStateProvider
import com.oblera.publishing.hermes.playback.MiniPlayerVisibilityManager
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.VideoOverlayVisibilityManager
import com.oblera.publishing.hermes.playback.ads.ImaAdStatus
import com.oblera.publishing.hermes.playback.blocked.state.BlockedVideoStateUiCreator
import com.oblera.publishing.hermes.playback.control.MediaLifecycleObserver
import com.oblera.publishing.hermes.playback.extensions.sendShowInMiniPlayerCommand
import com.oblera.publishing.hermes.playback.pip.PipViewHelper
import com.oblera.publishing.hermes.playback.player.MediaControllerManager
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData
import com.oblera.publishing.hermes.playback.view.ad.AdOverlayStateUi
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.tracking.Tracker
import com.oblera.publishing.hermes.tracking.model.ShareContext
import com.oblera.publishing.hermes.tracking.model.VideoEvent
import com.oblera.publishing.hermes.tracking.model.VideoOverlayDismissEvent
import com.oblera.publishing.hermes.ui.common.extensions.setLayoutInDisplayCutoutModeToAlways
import com.oblera.publishing.hermes.ui.common.image.ImageLoader
import com.oblera.publishing.hermes.ui.common.login.DirectActionHandler
import com.oblera.publishing.hermes.ui.common.notification.NotificationsDisabledDialogOpener
import com.oblera.publishing.hermes.util.ShareData
import com.oblera.publishing.hermes.util.shareText
import com.oblera.publishing.hermes.video.VideoViewModel.VideoUserMessage.ALARM_CANCELED
import com.oblera.publishing.hermes.video.VideoViewModel.VideoUserMessage.ALARM_SCHEDULED
import com.oblera.publishing.hermes.video.VideoViewModel.VideoUserMessage.CHANNEL_DISABLED
import com.oblera.publishing.hermes.video.ads.PauseAdState
import com.oblera.publishing.hermes.video.databinding.FragmentVideoBinding
import com.oblera.publishing.hermes.video.databinding.LayoutCompanionAdBinding
import com.oblera.publishing.hermes.video.databinding.LayoutVideoBinding
import com.oblera.publishing.hermes.video.model.CompanionAdUiState
import com.oblera.publishing.hermes.video.model.RelatedVideo
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState
import com.oblera.publishing.hermes.video.model.toEventData
import com.oblera.publishing.hermes.video.related.RelatedVideoClickListener
import com.oblera.publishing.hermes.video.ui.DEFAULT_ASPECT_RATIO
import com.oblera.publishing.hermes.video.ui.ScrollingVideoComposable
import com.oblera.publishing.logger.Logger
import dagger.android.support.AndroidSupportInjection
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements RelatedVideoClickListener so taps on related items come back through onClick and
 * switch the video in the same screen.
 */
class VideoFragment : BottomSheetDialogFragment(), RelatedVideoClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws when read
     * outside that window, so work touching it is launched on the view lifecycle scope.
     */
    private var _binding: FragmentVideoBinding? = null
    private val binding get() = _binding!!

    /**
     * Player layout inflated on its own and handed to ScrollingVideoComposable; every player call
     * in this class goes through this binding's playerView.
     */
    private var _videoBinding: LayoutVideoBinding? = null
    private val videoBinding get() = _videoBinding!!

    /**
     * Companion ad layout, also handed to the Compose content; its container, cogwheel and label
     * are toggled by resetCompanionAd and setUpCogWheel, and its banner slot by
     * setUpCompanionAdUi.
     */
    private var _companionAdBinding: LayoutCompanionAdBinding? = null
    private val companionAdBinding get() = _companionAdBinding!!

    /**
     * Filled by AndroidSupportInjection in onCreate, before super.onCreate, so the view model
     * factory and all later callbacks can read these fields.
     */
    @Inject lateinit var videoViewModelFactory: VideoViewModelFactory
    @Inject lateinit var miniPlayerVisibilityManager: MiniPlayerVisibilityManager
    @Inject lateinit var mediaLifecycleObserver: MediaLifecycleObserver
    @Inject lateinit var router: Router
    @Inject lateinit var mediaControllerManager: MediaControllerManager
    @Inject lateinit var playbackStateProvider: PlaybackStateProvider
    @Inject lateinit var streamConfig: StreamConfig
    @Inject lateinit var videoOverlayVisibilityManager: VideoOverlayVisibilityManager
    @Inject lateinit var notificationsDisabledDialogOpener: NotificationsDisabledDialogOpener
    @Inject lateinit var adViewGroupProvider: AdViewGroupProvider
    @Inject lateinit var companionAdConfigurationProvider: CompanionAdConfigurationProvider
    @Inject lateinit var adConfigurationProvider: AdConfigurationProvider
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var blockedVideoStateUiCreator: BlockedVideoStateUiCreator
    @Inject lateinit var cogwheelClickListener: CogwheelClickListener
    @Inject lateinit var mediaControllerProvider: MediaControllerProvider
    @Inject lateinit var directActionHandler: DirectActionHandler
    @Inject lateinit var pipViewHelper: PipViewHelper

    /**
     * Random id created once per fragment instance and attached to every View tracking event, so
     * repeated resumes report the same screen id.
     */
    private val pulseScreenId: String = UUID.randomUUID().toString()
    /**
     * Holds the playerClickFlow collector; it is cancelled before relaunching in setupPlayer and
     * again in onDestroyView, so at most one collector runs.
     */
    private var playerClickFlowJob: Job? = null
    /**
     * Created on first access with the injected factory, so it must not be read before injection
     * in onCreate.
     */
    val videoViewModel: VideoViewModel by viewModels { videoViewModelFactory }
    private val args: VideoFragmentArgs by navArgs()
    /**
     * Taken from the BottomSheetDialog in onCreateDialog; bottomSheetCallback and
     * setupBottomSheetBehavior both change its state.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Last offset reported by onSlide; it stays null until the first drag and is never reset, so a
     * later settle is judged by the most recent slide offset.
     */
    private var bottomSheetSwipeOffset: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are already set for anything the
        // framework calls next.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int = R.style.VideoFragmentStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window yet the animation style is simply not applied.
        dialog.window?.attributes?.windowAnimations = R.style.VideoDialogFragmentAnimations
        // BottomSheetDialogFragment builds a BottomSheetDialog, so the cast holds; keeping its
        // behavior lets the callbacks change the sheet state directly.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetBehavior = bottomSheetDialog.behavior
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // All three layouts are inflated without attaching to the container; only binding.root is
        // returned, and the other two reach the screen through the Compose content.
        _binding = FragmentVideoBinding.inflate(inflater, container, false)
        _videoBinding = LayoutVideoBinding.inflate(inflater, container, false)
        _companionAdBinding = LayoutCompanionAdBinding.inflate(inflater, container, false)
        val playbackState = playbackStateProvider.playbackState.filterNotNull()
        // Keeps only positive ratios and drops repeats, e.g. emissions 0f, 1.78f, 1.78f yield a
        // single 1.78f; until then the Compose content uses DEFAULT_ASPECT_RATIO.
        val aspectRatio = playbackState
            .map { state -> state.aspectRatio }
            .filter { ratio -> ratio > 0f }
            .distinctUntilChanged()

        // setContent on the root means the root of FragmentVideoBinding is a ComposeView, and
        // everything inside it is the whole screen UI.
        return binding.root.apply {
            setContent {
                // Starts as ImaAdStatus.None; only a Visible status tells ScrollingVideoComposable
                // that an ad is showing.
                val imaAdStatus =
                    videoViewModel.imaAdsStatus.collectAsStateWithLifecycle(ImaAdStatus.None)
                val state = videoViewModel.videoErrorState.collectAsStateWithLifecycle()
                val loadingState = videoViewModel.videoLoadingState.collectAsStateWithLifecycle()
                val dataState = videoViewModel.videoDataState.collectAsStateWithLifecycle()
                val companionAdData =
                    videoViewModel.companionAdState.collectAsStateWithLifecycle()
                val videoAspectRatio = aspectRatio.collectAsStateWithLifecycle(DEFAULT_ASPECT_RATIO)

                // Pads for both status bar and display cutout, and the nested scroll interop
                // connection lets Compose scrolling cooperate with the sheet's view-based nested
                // scrolling.
                Box(
                    modifier = Modifier
                        .windowInsetsPadding(
                            WindowInsets.statusBars.union(WindowInsets.displayCutout),
                        )
                        .fillMaxSize()
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .background(
                            colorResource(R.color.video_fragment_background),
                        ),
                ) {
                    // The error state takes priority: while videoErrorState holds a string
                    // resource id the video layout is not composed, and retry calls refresh. When
                    // both error and data are null the Box stays empty.
                    state.value?.let {
                        ErrorViewComposable(
                            stringResource(it),
                            Color.White,
                            icon = R.drawable.ic_overlay_error,
                        ) {
                            videoViewModel.refresh()
                        }
                    } ?: dataState.value?.let {
                        // Reading LocalConfiguration makes the layout recompose with the new
                        // screen width and height in dp after rotation.
                        val configuration = LocalConfiguration.current
                        ScrollingVideoComposable(
                            videoAspectRatio.value,
                            it,
                            companionAdData.value,
                            imageLoader,
                            streamConfig,
                            videoBinding,
                            companionAdBinding,
                            {
                                share(it.videoShareUrl, it.videoId)
                            },
                            this@VideoFragment::setUpCompanionAdUi,
                            configuration.screenWidthDp.dp,
                            configuration.screenHeightDp.dp,
                            imaAdStatus.value is ImaAdStatus.Visible,
                            OnRelatedVideoClick(this@VideoFragment),
                        )
                        // Drawn after ScrollingVideoComposable in the same Box, so it sits on top
                        // and hides the current video while the next one loads; with no data yet
                        // no spinner is shown.
                        if (loadingState.value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        colorResource(R.color.video_fragment_background),
                                    ),
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center),
                                    color = colorResource(id = R.color.base_color_primary_0),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Snapshot of the current id, null until the first VideoDetailsUiState is published.
     */
    private fun getCurrentVideoId(): Long? = videoViewModel.videoDataState.value?.videoId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupPlayer, so the overlay and mini player are updated before this screen's
        // player view is wired.
        videoOverlayVisibilityManager.toggleVideoOverlay()
        miniPlayerVisibilityManager.toggleMiniPlayer(false)
        setupPlayer()

        // Each flow here is collected on the view lifecycle scope, so collection ends together
        // with the view rather than the fragment.
        videoViewModel.videoDataState
            .onEach { dataState -> renderData(dataState) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // combine emits once both flows have a value and again whenever either changes; a true
        // loading flag always hides the play-next views in renderPlayNext.
        videoViewModel.videoPlayNextDataState
            .combine(videoViewModel.videoLoadingState) { data, isLoading ->
                data to isLoading
            }
            .onEach { (data, isLoading) ->
                renderPlayNext(data, isLoading)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        videoViewModel.inPip
            .onEach { inPip -> handlePip(inPip) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        videoViewModel.loadPauseAdState
            .onEach { pauseAdState -> handleAdLoading(pauseAdState) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Launched on the fragment scope but bound to the view lifecycle: trackViewEvent is
        // cancelled on pause and restarted on each resume, and since videoDataState holds a
        // current value every resume re-sends a View event.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trackViewEvent()
            }
        }

        // While the provider reports a connection the chain follows controllerFlow; on disconnect
        // it switches to null, which filterNotNull drops, so the player keeps the last controller
        // until a new one arrives.
        mediaControllerProvider.mediaControllerFlow(idleModeEnabled = true)
            .flatMapLatest { connected -> if (connected) mediaControllerManager.controllerFlow else flowOf(null) }
            .filterNotNull()
            .flatMapLatest { mediaController ->
                flow {
                    // emit suspends until the onEach below has run switchPlayer, so
                    // preInitializePlayer starts only after the controller is set on the view; a
                    // newer controller cancels this inner flow through flatMapLatest.
                    emit(mediaController)
                    videoViewModel.preInitializePlayer(mediaController)
                }
            }
            .onEach { mediaController ->
                switchPlayer(mediaController)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // These three connect IMA ad status, ad events and ad taps to the player view; each reads
        // videoBinding and therefore needs the view to exist.
        handleImaAdPlayingStateChanges()
        onAdEvent()
        pausePlayPlayerOnAdTapped()

        initCompanionAdStateStream()
        initSnackbar()

        // An empty provider argument falls back to streamConfig.provider; the start position is
        // passed on unchanged.
        videoViewModel.selectInitialVideo(
            args.videoId,
            args.provider.ifEmpty { streamConfig.provider },
            args.startPosition,
        )

        // The mini-player button and the close button both dismiss; onDismiss then decides whether
        // playback returns to the mini player. Leaving fullscreen re-applies the sheet setup.
        videoBinding.playerView.setCustomMiniPlayerButtonCustomCallback { dismiss() }
        videoBinding.playerView.setFullscreenCallback { setupBottomSheetBehavior() }
        videoBinding.playerView.setCloseCallback { dismiss() }

        dialog.setLayoutInDisplayCutoutModeToAlways()
    }

    /**
     * Each ad tap flips play and pause on the attached player; with no player attached the tap
     * does nothing.
     */
    private fun pausePlayPlayerOnAdTapped() {
        videoViewModel.adTappedFlow.onEach {
            videoBinding.playerView.player?.let { player ->
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleImaAdPlayingStateChanges() {
        // A null data state also counts as blocked (null is not NONE), so before data arrives the
        // view is told no ads are playing. The blocked state is read once per status emission, so
        // a later blocked-state change alone does not re-run this.
        videoViewModel.imaAdsStatus.onEach { status ->
            val isNotBlocked = videoViewModel.videoDataState.value?.blockedState == BlockedMediaState.NONE
            if (isNotBlocked && status is ImaAdStatus.Visible) {
                videoBinding.playerView.onAdsStatusChanged(true)
                videoBinding.playerView.setAdOverlayStateUi(
                    AdOverlayStateUi.AdPlaying(true, status.skippable),
                )
            } else {
                videoBinding.playerView.onAdsStatusChanged(false)
                videoBinding.playerView.setAdOverlayStateUi(
                    AdOverlayStateUi.AdNotPlaying,
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onAdEvent() {
        videoViewModel.adEventFlow.onEach {
            // Forwards every ad event from the view model to the player view unchanged.
            videoBinding.playerView.onAdEvent(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        // onStart re-applies the sheet setup and re-attaches the ad view group that onStop
        // removed.
        setupBottomSheetBehavior()
        bindAdViewToPlayerView()
    }

    // Keeps the sheet expanded; once a swipe settles it either snaps back open or hides the sheet.
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // A collapsed sheet is pushed straight back to expanded, so collapsed is never a resting
        // state.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                return
            }
            // Slide offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded). When a
            // drag settles, an offset of 0.4 snaps the sheet open again, while 0 or -0.2 hides it,
            // which makes the BottomSheetDialog cancel itself.
            bottomSheetSwipeOffset?.apply {
                if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (this > 0) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            bottomSheetSwipeOffset = slideOffset
        }
    }

    /**
     * Looks up the dialog's standard sheet container; the !! throws if it is missing, so this is
     * only called from onStart onward, from the fullscreen callback and on configuration changes.
     */
    private fun setupBottomSheetBehavior() {
        dialog.apply {
            val bottomSheetDialog: BottomSheetDialog = this as BottomSheetDialog
            val bottomSheet: FrameLayout =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            bottomSheet.fitsSystemWindows = true
            // Padding is zeroed on every inset dispatch while the insets are returned unconsumed,
            // leaving status bar and cutout spacing to the Compose windowInsetsPadding.
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { root: View, windowInsets: WindowInsetsCompat ->
                root.setPadding(0, 0, 0, 0)
                windowInsets
            }
            bottomSheetBehavior.apply {
                // Lifts any width cap so the sheet spans the full width in landscape and on large
                // screens.
                maxWidth = Int.MAX_VALUE
                // Removing before adding keeps a single registration even though this method runs
                // many times.
                removeBottomSheetCallback(bottomSheetCallback)
                addBottomSheetCallback(bottomSheetCallback)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onStop() {
        // The ad view group is detached before super.onStop, and the leave event is sent after it.
        val adViewGroup = videoBinding.playerView.adViewGroup
        adViewGroupProvider.removeAdViewGroupFrom(adViewGroup)
        super.onStop()
        sendLeaveEvent()
    }

    private fun sendLeaveEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // videoDataState holds a current value, so firstOrNull returns it at once; when that
            // value is null no leave event is sent.
            videoViewModel.videoDataState.firstOrNull()?.let {
                Tracker.track(VideoEvent.Leave(it.toEventData()))
            }
        }
    }

    private fun setupPlayer() {
        val playerView = videoBinding.playerView
        // Controls show when muted or when no ads play: unmuted with an ad playing hides the
        // controls and attaches the ad view group, while muted shows them and detaches it.
        playerView.setDeviceInfoChangedListener { isMuted ->
            videoBinding.playerView.useController = isMuted ||
                !videoBinding.playerView.areAdsPlaying
            if (!isMuted) {
                bindAdViewToPlayerView()
            } else {
                val adViewGroup = videoBinding.playerView.adViewGroup
                adViewGroupProvider.removeAdViewGroupFrom(adViewGroup)
            }
        }

        // A null link is ignored; any other link is opened through an ACTION_VIEW intent from the
        // hosting activity.
        playerView.setSponsorLabelClickListener { link ->
            link ?: return@setSponsorLabelClickListener
            requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }

        playerView.setAdViewGroupProvider(adViewGroupProvider)
        // Leaves fullscreen first, so the fullscreen state is not carried past the dismissed
        // dialog.
        playerView.setOnAdOverlayCloseButtonClick {
            if (MediaFullscreenStateProvider.isFullscreen()) {
                playerView.toggleFullscreen()
            }
            dismiss()
        }
        // Skipping tells the view model, marks the view as no longer showing ads and resumes
        // playback, in that order.
        playerView.setOnAdOverlaySkipAdButtonClick {
            videoViewModel.skipAds()
            playerView.onAdsStatusChanged(false)
            playerView.player?.play()
        }.also {
            playerClickFlowJob?.cancel()
            // Runs on the view lifecycle's coroutine scope, which is the same scope as
            // viewLifecycleOwner.lifecycleScope.
            playerClickFlowJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
                playerView.playerClickFlow(this@VideoFragment)
            }
        }
    }

    /**
     * Never returns on its own: it sends one View event per non-null data emission, so selecting
     * another video while resumed sends a new one with the current page refresh state.
     */
    private suspend fun trackViewEvent() {
        videoViewModel.videoDataState
            .filterNotNull()
            .collect {
                Tracker.track(VideoEvent.View(it.toEventData(), pulseScreenId, videoViewModel.eventPageRefreshState))
                Logger.d(TAG) { "Send Page View event" }
            }
    }

    private fun initCompanionAdStateStream() {
        viewLifecycleOwner.lifecycleScope.launch {
            // ReadyToLoad shows the cogwheel for that ad id and any other state clears the slot;
            // the banner itself is loaded through setUpCompanionAdUi, which the Compose content
            // receives.
            videoViewModel.companionAdState.collect { companionAdUiState ->
                when (companionAdUiState) {
                    is CompanionAdUiState.ReadyToLoad -> setUpCogWheel(companionAdUiState.videoAdId)
                    else -> resetCompanionAd()
                }
            }
        }
    }

    private fun initSnackbar() {
        videoViewModel.videoUserMessage.onEach {
            // Null messages are skipped, and each message is handled through consumeEvent; a
            // disabled channel opens the notification dialog through showIfNecessary instead of a
            // snackbar.
            it?.consumeEvent { videoUserMessage ->
                when (videoUserMessage) {
                    ALARM_SCHEDULED -> showSnackbar(getString(R.string.video_alarm_scheduled))
                    ALARM_CANCELED -> showSnackbar(getString(R.string.video_alarm_cancelled))
                    CHANNEL_DISABLED -> {
                        notificationsDisabledDialogOpener.showIfNecessary(requireContext())
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showSnackbar(
        text: String,
        actionText: String? = null,
        actionListener: () -> Unit = {},
    ) {
        // Anchored to the fragment's view, so requireView throws if called without one; callers
        // run on the view lifecycle scope.
        val snackbar = Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT)
        (snackbar.view as Snackbar.SnackbarLayout).apply {
            val layoutParams: FrameLayout.LayoutParams? =
                (this.layoutParams as? FrameLayout.LayoutParams)
            val marginHorizontal =
                this@VideoFragment.resources.getDimension(R.dimen.snackBarHorizontalMargin).toInt()
            val marginBottom = this@VideoFragment.resources.getDimension(R.dimen.snackBarBottomMargin).toInt()
            // Margins are added to the existing ones, e.g. a left margin of 0 plus the horizontal
            // dimension; without FrameLayout params the margins are left unchanged.
            if (layoutParams != null) {
                layoutParams.setMargins(
                    layoutParams.leftMargin + marginHorizontal,
                    layoutParams.topMargin,
                    layoutParams.rightMargin + marginHorizontal,
                    layoutParams.bottomMargin + marginBottom,
                )
                this.layoutParams = layoutParams
            }
        }
        snackbar.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.video_fragment_snackbar_text_color),
        )
        snackbar.setBackgroundTint(
            ContextCompat.getColor(
                requireContext(),
                R.color.video_fragment_snackbar_background_color,
            ),
        )
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.video_fragment_snackbar_action_color,
            ),
        )
        snackbar.setTextMaxLines(5)
        // An action button is added only when actionText is given; its tap runs actionListener.
        actionText?.let { snackbar.setAction(it) { actionListener() } }
        snackbar.show()
    }

    private fun handlePip(inPip: Boolean) {
        // Skipped while the mini player is visible; a null visibility counts as not visible. The
        // helper is also told whether a player is attached.
        if (miniPlayerVisibilityManager.visibility.value != true) {
            if (inPip) {
                pipViewHelper.onEnterPip(videoBinding.playerView, videoBinding.playerView.player != null)
            } else {
                pipViewHelper.onExitPip(videoBinding.playerView)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation toggles fullscreen only when the orientation and the fullscreen state disagree:
        // landscape and not fullscreen enters it, portrait and fullscreen leaves it, landscape
        // while already fullscreen does nothing.
        val isVideoFullscreen = MediaFullscreenStateProvider.isFullscreen()
        val isVideoInLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            !isVideoFullscreen
        val isVideoInPortrait =
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isVideoFullscreen
        val isRotatingVideo = isVideoInLandscape || isVideoInPortrait
        val isActivityInPip = activity?.isInPictureInPictureMode ?: false
        val state = videoViewModel.videoDataState.value?.blockedState
        // Null data counts as blocked here too, so no toggle happens before data arrives, nor in
        // picture-in-picture.
        val isVideoBlocked = state != BlockedMediaState.NONE
        if (!isActivityInPip && isRotatingVideo && !isVideoBlocked) {
            videoBinding.playerView.toggleFullscreen()
        }
        // Both run on every configuration change, even when no fullscreen toggle happened.
        bindAdViewToPlayerView()
        setupBottomSheetBehavior()
    }

    private fun bindAdViewToPlayerView() {
        val adViewGroup = videoBinding.playerView.adViewGroup
        // Paired with removeAdViewGroupFrom in onStop and in the muted branch of the device info
        // listener.
        adViewGroupProvider.addAdViewGroupTo(adViewGroup)
    }

    override fun onDestroyView() {
        // Teardown stops the click collector and ad loads and clears the player listeners before
        // releasing the player; the bindings are nulled last, just before super.onDestroyView.
        playerClickFlowJob?.cancel()
        videoOverlayVisibilityManager.toggleVideoOverlay(visible = false)
        videoBinding.pauseAd.cancelAdLoading()
        companionAdBinding.companionAd.cancelAdLoading()
        videoBinding.playerView.setDeviceInfoChangedListener(null)
        videoBinding.playerView.setSponsorLabelClickListener(null)
        videoBinding.playerView.release()

        _companionAdBinding = null
        _videoBinding = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Acts only when the first child is a BannerAdView; the listener is cleared before destroying
     * so no load callback reaches the view model afterwards.
     */
    private fun FrameLayout.cancelAdLoading() {
        (getChildAt(0) as? BannerAdView)?.apply {
            adListener = null
            activityOnDestroy()
            destroy()
        }
    }

    private fun renderData(videoDetailsUiState: VideoDetailsUiState?) {
        // Null data is ignored, so the player keeps its last rendered state until new data
        // arrives.
        videoDetailsUiState?.let {
            renderVideo(it)
        }
    }

    private fun share(shareUrl: String?, assetId: Long) {
        // A null share URL does nothing; the asset id is tracked as a string in the share context.
        shareUrl?.let {
            shareText(ShareData.Url(it), ShareContext.Media(assetId.toString()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made while the user was away from this screen are
        // picked up.
        videoViewModel.checkEidVerificationState()
    }

    private fun renderVideo(videoDetailsUiState: VideoDetailsUiState) {
        // The pause ad is always marked visible here; the blocked state UI comes from the image,
        // aspect ratio, blocked state and upcoming video state of the current data.
        val readyUi = blockedVideoStateUiCreator.create(
            videoDetailsUiState.imageUrl,
            videoDetailsUiState.aspectRatio,
            videoDetailsUiState.blockedState,
            isPauseAdVisible = true,
            videoDetailsUiState.upcomingVideoUiState,
        )
        videoBinding.playerView.updateBlockedState(readyUi)

        videoBinding.playerView.useController = true

        // Called on every render, but the lifecycle registry ignores an observer that is already
        // added, so the observer stays registered once on the fragment lifecycle.
        lifecycle.addObserver(mediaLifecycleObserver)
    }

    private fun renderPlayNext(playNextData: VideoPlayNextData?, isLoading: Boolean) {
        // While loading, the play-next views are hidden whatever the data says.
        if (isLoading) {
            videoBinding.playerView.hidePlayNextViews()
            return
        }
        when (playNextData) {
            null -> videoBinding.playerView.hidePlayNextViews()
            is VideoPlayNextData.AutoPlayNext -> {
                // Auto play-next asks the view model right away; the overlay case waits for the
                // user to either cancel or play next.
                videoViewModel.playNextVideo(playNextData)
            }
            is VideoPlayNextData.ShowNextVideoOverlayView -> {
                videoBinding.playerView.showPlayNextViews(
                    playNextData,
                    imageLoader,
                    { videoViewModel.cancelPlayNextVideo() },
                    { videoViewModel.playNextVideo(playNextData) },
                )
            }
        }
    }

    private fun resetCompanionAd() {
        // Clears the banner and hides the container, cogwheel and label together.
        companionAdBinding.companionAd.removeAllViews()
        companionAdBinding.companionAdContainer.visibility = GONE
        companionAdBinding.cogwheel.visibility = GONE
        companionAdBinding.annonsLabel.visibility = GONE
    }

    private fun setUpCompanionAdUi(state: CompanionAdUiState.ReadyToLoad) {
        // Reuses the banner already in the slot, so repeated calls reconfigure and reload one
        // view; the listener is replaced each time and reports loads against this state's ad id.
        val adView = findBannerAdViewOrCreateNew()
        companionAdConfigurationProvider.makeCompanionAdConfiguration(
            state.videoContext,
            state.videoAdId,
        ).configureAd(adView)

        adView.adListener = object : AdListenerAdapter() {
            override fun onAdLoaded(adView: AdView?) {
                videoViewModel.onCompanionAdLoaded(state.videoAdId)
            }

            override fun onAdImpression(adView: AdView?) {
                Logger.d(TAG) { "onAdImpression called" }
            }
        }
        adView.loadAd()
        // Only a newly created banner is added, since a reused one is already the slot's first
        // child.
        if (companionAdBinding.companionAd.childCount == 0) {
            companionAdBinding.companionAd.addView(adView)
        }
    }

    /**
     * Reuses the banner already placed in the companion ad slot, or creates a new
     * one when the slot is still empty.
     */
    private fun findBannerAdViewOrCreateNew(): BannerAdView {
        return if (companionAdBinding.companionAd.childCount == 0) {
            BannerAdView(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            }
        } else {
            // Every banner placed in the slot comes from setUpCompanionAdUi, so its first child is
            // a BannerAdView.
            companionAdBinding.companionAd.getChildAt(0) as BannerAdView
        }
    }

    private fun setUpCogWheel(videoAdId: String) {
        companionAdBinding.cogwheel.visibility = VISIBLE
        // The String hashCode always maps the same ad id to the same int, so the view model and
        // the cogwheel click refer to the same unit.
        val adUnitId = videoAdId.hashCode()
        videoViewModel.initAdHidingStream(adUnitId)
        companionAdBinding.cogwheel.setOnClickListener {
            cogwheelClickListener.onCogwheelClick(videoAdId, adUnitId)
        }
    }

    private fun handleAdLoading(pauseAdState: PauseAdState) {
        // The loaded listener is cleared first, so a load started for an earlier state cannot show
        // the pause ad later.
        videoBinding.pauseAd.setAdLoadedListener(null)
        if (pauseAdState is PauseAdState.Load) {
            videoBinding.pauseAd.setAdLoadedListener {
                // The pause ad becomes visible only once loaded; continue resumes playback, while
                // close dismisses the whole screen.
                videoBinding.pauseAd.visibility = VISIBLE
                videoViewModel.onPauseAdLoaded()
            }
            with(videoBinding.pauseAd) {
                loadAd(adConfigurationProvider.makePauseAdConfiguration(pauseAdState.videoContext))
                continueButton.setOnClickListener { videoBinding.playerView.player?.play() }
                closeButton.setOnClickListener { dismiss() }
                closeButton.visibility = VISIBLE
            }
        } else {
            // Every state other than Load hides the pause ad view.
            videoBinding.pauseAd.visibility = GONE
        }
    }

    private fun switchPlayer(mediaController: MediaController) {
        // Clearing first makes the view detach from its current player before mediaController is
        // attached, even when the same instance arrives again.
        videoBinding.playerView.player = null
        videoBinding.playerView.player = mediaController
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reads the nullable binding because dismissal can come after the view is gone; only a
        // screen opened from the mini player sends playback back to it.
        if (args.isFromMiniPlayer) {
            (_videoBinding?.playerView?.player as? MediaController)?.sendShowInMiniPlayerCommand(true)
        }
        val videoDataState = videoViewModel.videoDataState.value
        val videoTitle = videoDataState?.title.orEmpty()
        val videoId = videoDataState?.videoId?.toString().orEmpty()
        // Missing data is tracked with an empty title and id.
        Tracker.track(VideoOverlayDismissEvent(videoTitle, videoId))
        super.onDismiss(dialog)
    }

    override fun onClick(relatedVideo: RelatedVideo) {
        // Switches to the tapped video inside this screen, with its own provider.
        videoViewModel.selectNewVideo(relatedVideo.assetId, relatedVideo.provider)
    }

    /**
     * True only for PREMIUM; a null data state returns false.
     */
    internal fun isPaywalled() = videoViewModel.videoDataState.value?.blockedState == BlockedMediaState.PREMIUM

    private companion object {

        /**
         * Log tag used by Logger.d calls in this class.
         */
        val TAG: String = VideoFragment::class.java.simpleName

        @Suppress("unused")
        @Deprecated("Unused")
        const val BOTTOM_SHEET_DISMISS_OFFSET = 0
    }
}
