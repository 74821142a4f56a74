/*
 * Loads the chosen video by id and provider, maps it into the screen's details, and starts it in
 * the player when it is not blocked and not already playing. Every selection goes through select,
 * which resets the state kept for each video and then calls load. Load cancels the earlier load
 * job, then sets the loading, error and details flows. While its job lives, it also feeds the
 * companion ad slot from the ad events. The details flow drives the play-next filter, the reloads
 * of an upcoming video and the reminder clicks. No reload does anything until a first selection
 * exists.
 */
package com.oblera.publishing.hermes.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.session.MediaController as PlayerController
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.oblera.publishing.hermes.advertising.AdHidingRequests
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.playback.model.BlockedMediaState
import com.oblera.publishing.hermes.core.playback.model.Media
import com.oblera.publishing.hermes.playback.AdEventProvider
import com.oblera.publishing.hermes.playback.CurrentMediaProvider
import com.oblera.publishing.hermes.playback.MediaRootContext
import com.oblera.publishing.hermes.playback.PlaybackStateProvider
import com.oblera.publishing.hermes.playback.ads.CanDisplayPauseAdProvider
import com.oblera.publishing.hermes.playback.ads.ImaAdStatus
import com.oblera.publishing.hermes.playback.ads.ImaAdsVisibilityStatusProvider
import com.oblera.publishing.hermes.playback.control.MediaManager
import com.oblera.publishing.hermes.playback.controller.MediaController
import com.oblera.publishing.hermes.playback.notification.MediaUrlNotificationInfo
import com.oblera.publishing.hermes.playback.pip.PipController
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData
import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextFlowProvider
import com.oblera.publishing.hermes.playback.upcoming.MediaReminder
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItem
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderItemId
import com.oblera.publishing.hermes.playback.upcoming.MediaReminderTextsCreator
import com.oblera.publishing.hermes.playback.upcoming.MediaSchedulerState
import com.oblera.publishing.hermes.playback.upcoming.UpcomingVideoRefresher
import com.oblera.publishing.hermes.playback.view.HermesStyledPlayerViewClickEvent
import com.oblera.publishing.hermes.presentation.data.model.SingleEvent
import com.oblera.publishing.hermes.tracking.model.EventPageRefreshState
import com.oblera.publishing.hermes.ui.common.login.LoginClickListener
import com.oblera.publishing.hermes.video.ads.PauseAdState
import com.oblera.publishing.hermes.video.mapper.MediaToVideoDetailsUiStateMapper
import com.oblera.publishing.hermes.video.model.CompanionAdUiState
import com.oblera.publishing.hermes.video.model.VideoDetailsUiState
import com.oblera.publishing.logger.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * The video screen's state: the selected video's details (from the video platform through [mediaController]),
 * whether it loads or failed, its playback through [mediaManager], and the ads, play-next and reminder states
 * around it.
 */
class VideoViewModel(
    private val mediaController: MediaController,
    private val adHidingRequests: AdHidingRequests,
    pipController: PipController,
    private val authenticator: Authenticator,
    private val playbackStateProvider: PlaybackStateProvider,
    val adEventProvider: AdEventProvider,
    private val videoPlayNextController: VideoPlayNextFlowProvider,
    private val videoDetailsUiStateCreator: MediaToVideoDetailsUiStateMapper,
    private val upcomingVideoRefresher: UpcomingVideoRefresher,
    val canDisplayPauseAdProvider: CanDisplayPauseAdProvider,
    imaAdsVisibilityStatusProvider: ImaAdsVisibilityStatusProvider,
    private val mediaManager: MediaManager,
    private val currentMediaProvider: CurrentMediaProvider,
    private val loginClickListener: LoginClickListener,
    private val mediaReminder: MediaReminder,
    private val mediaReminderTextsCreator: MediaReminderTextsCreator,
) : ViewModel() {

    /**
     * Set only by onPlayerClick and setReminder: ALARM_CANCELED when the reader cancels, and
     * ALARM_SCHEDULED or CHANNEL_DISABLED after scheduling.
     */
    enum class VideoUserMessage { ALARM_SCHEDULED, ALARM_CANCELED, CHANNEL_DISABLED }

    /**
     * Null until the first select, and load does nothing while it is null; selectInitialVideo acts
     * only in that case.
     */
    private val selected = MutableStateFlow<Selection?>(null)
    /**
     * The last Media that loaded, needed by preInitializePlayer and setReminder for fields the
     * details lack; a failed load leaves the earlier one here.
     */
    private var media: Media? = null
    /**
     * Keeps one load at a time; cancelling it also stops the companion ad collection launched
     * inside it.
     */
    private var loadJob: Job? = null

    /**
     * Null until the first load succeeds; each later load replaces it.
     */
    private val dataState = MutableStateFlow<VideoDetailsUiState?>(null)
    val videoDataState: StateFlow<VideoDetailsUiState?> = dataState

    /**
     * Holds a string resource id, R.string.video_error_loading, and every successful load sets it
     * back to null.
     */
    private val errorState = MutableStateFlow<Int?>(null)

    /** The message of a failed load, shown instead of the video; null while none failed. */
    val videoErrorState: StateFlow<Int?> = errorState

    /**
     * Turns true only for loads asked with showLoading, and is set false when any load's job ends.
     */
    private val loadingState = MutableStateFlow(false)
    val videoLoadingState: StateFlow<Boolean> = loadingState

    /**
     * Each click wraps its message in a new SingleEvent.
     */
    private val userMessage = MutableStateFlow<SingleEvent<VideoUserMessage>?>(null)
    val videoUserMessage: StateFlow<SingleEvent<VideoUserMessage>?> = userMessage

    /**
     * Moves from None to ReadyToLoad on a pre-roll with companions, then to Loaded through
     * onCompanionAdLoaded. A new selection or a hiding request sets it back to None.
     */
    private val companionAd = MutableStateFlow<CompanionAdUiState>(CompanionAdUiState.None)
    val companionAdState: StateFlow<CompanionAdUiState> = companionAd

    val inPip: StateFlow<Boolean> = pipController.inPipFlow

    val imaAdsStatus: Flow<ImaAdStatus> = imaAdsVisibilityStatusProvider.imaAdsStatus

    /**
     * Drops the provider's null values, so collectors see only real IMA events.
     */
    val adEventFlow: Flow<AdEvent> = adEventProvider.adEventFlow.filterNotNull()

    /** A tap on a playing ad: the screen pauses or resumes the player. */
    val adTappedFlow: Flow<Unit> = adEventFlow.filter { it.type == AdEvent.AdEventType.TAPPED }.map { }

    /** Play-next of the video on screen only. */
    val videoPlayNextDataState: StateFlow<VideoPlayNextData?> = videoPlayNextController.flow
        .combine(dataState) { data, details -> data?.takeIf { details != null && details.blockedState == BlockedMediaState.NONE } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether a reload asked by the reader or by the upcoming video's start led to the page view. */
    var eventPageRefreshState: EventPageRefreshState? = null
        /**
         * Written by init's upcoming reloads (AUTO) and by refresh (MANUAL); select sets it back
         * to null.
         */
        private set

    /**
     * Set by onPauseAdLoaded and reset to false by select.
     */
    var pauseAdEverLoadedForGivenMedia = false

    /** Whether to load a pause ad: each pause of the video on screen asks once. */
    val loadPauseAdState: Flow<PauseAdState> = playbackStateProvider.playbackState.filterNotNull()
        .flatMapLatest { state -> flow<Any?> { pauseAdFlow(this, state) } }
        .map { it as PauseAdState }

    /**
     * flatMapLatest drops the earlier refresher whenever the details change, so only the video on
     * screen is watched. For example, UPCOMING details subscribe to its refreshes. The refresh
     * reloads quietly, and once the new details are NONE, flowOf() ends the watch.
     */
    init {
        // A video that starts while the screen shows its upcoming state is loaded again.
        dataState.filterNotNull()
            .flatMapLatest { details ->
                if (details.blockedState == BlockedMediaState.UPCOMING) upcomingVideoRefresher.refreshes(details.upcomingVideoUiState) else flowOf()
            }
            .onEach {
                // Set before the reload starts, so the reload already reads as automatic.
                eventPageRefreshState = EventPageRefreshState.AUTO
                load(showLoading = false)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Pairs each non-null playback state with the latest details, then sends the pairs through
     * PlaybackStateFilterCollector and PauseAdMapCollector, which is given this view model.
     */
    internal fun attemptLoadingPauseAdForGivenMedia(): Flow<PauseAdState> =
        playbackStateProvider.playbackState.filterNotNull()
            .combine(dataState.filterNotNull()) { state, details -> pairPlaybackStateWithVideoDetails(state, details) }
            .let { pairs -> flow<Pair<*, *>> { pairs.collect { PlaybackStateFilterCollector(this).emit(it) } } }
            .let { pairs -> flow<PauseAdState> { pairs.collect { PauseAdMapCollector<Pair<*, *>>(this, this@VideoViewModel).emit(it) } } }

    /**
     * A second call is ignored once any video is selected. A negative start becomes null: -1 gives
     * null, while 0 is kept as a forced start.
     */
    fun selectInitialVideo(videoId: Long, provider: String, startPosition: Long) {
        if (selected.value != null) return
        select(Selection(videoId, provider, startPosition.takeIf { it >= 0 }, fromPlayNext = false))
    }

    /**
     * Carries no start position, so playback is not forced to a point.
     */
    fun selectNewVideo(videoId: Long, provider: String) {
        select(Selection(videoId, provider, null, fromPlayNext = false))
    }

    /**
     * Cancels the play-next flow first, then selects the next media with fromPlayNext set, which
     * the mapper receives.
     */
    fun playNextVideo(playNextData: VideoPlayNextData) {
        videoPlayNextController.cancel()
        select(Selection(playNextData.nextMedia.id, playNextData.nextMedia.provider, null, fromPlayNext = true))
    }

    fun cancelPlayNextVideo() {
        videoPlayNextController.cancel()
    }

    /** Loads the selected video again, as the error view's retry asks. */
    fun refresh() {
        // MANUAL is set before the load with its spinner.
        eventPageRefreshState = EventPageRefreshState.MANUAL
        load(showLoading = true)
    }

    /** Back from a BankID verification: a video that waited for it is loaded again. */
    fun checkEidVerificationState() {
        // Only a video blocked on BANK_ID is reloaded, without the spinner; all other states are
        // left as they are.
        if (dataState.value?.blockedState == BlockedMediaState.BANK_ID) load(showLoading = false)
    }

    /** The player is ready for the selected video: it plays unless the video is blocked. */
    suspend fun preInitializePlayer(controller: PlayerController) {
        // Returns when nothing has loaded yet, when the video is blocked, or when the controller's
        // current item already has this id as a string.
        val current = media ?: return
        if (current.blockedMediaState != BlockedMediaState.NONE) return
        if (controller.currentMediaItem?.mediaId == current.id.toString()) return
        play(current)
    }

    fun skipAds() {
        mediaManager.skipAds()
    }

    /**
     * True only for LOADED events.
     */
    fun prerollAdLoaded(event: AdEvent): Boolean = event.type == AdEvent.AdEventType.LOADED

    fun onCompanionAdLoaded(videoAdId: String) {
        val state = companionAd.value
        // Moves only from ReadyToLoad with the same ad id; a callback for another ad id, or in any
        // other state, is ignored.
        if (state is CompanionAdUiState.ReadyToLoad && state.videoAdId == videoAdId) {
            companionAd.value = CompanionAdUiState.Loaded(videoAdId)
        }
    }

    fun onPauseAdLoaded() {
        pauseAdEverLoadedForGivenMedia = true
    }

    /** The reader hid the companion ad through its cogwheel: the slot closes. */
    fun initAdHidingStream(adUnitId: Int) {
        // Each call starts another collection in viewModelScope. Requests for other ad units are
        // filtered out by AdHidingFilterCollector.
        adHidingRequests.hidingRequests.asFlow()
            .let { requests -> flow<Int> { requests.collect { AdHidingFilterCollector(this, adUnitId).emit(it) } } }
            .onEach { companionAd.value = CompanionAdUiState.None }
            .launchIn(viewModelScope)
    }

    /** A tap in the player's blocked-state overlay. */
    fun onPlayerClick(event: HermesStyledPlayerViewClickEvent) {
        // Without loaded details a tap does nothing.
        val details = dataState.value ?: return
        when (event) {
            HermesStyledPlayerViewClickEvent.Upcoming.SetAlarm -> setReminder(details)
            HermesStyledPlayerViewClickEvent.Upcoming.CancelAlarm -> {
                // The reminder's id is the details' video id and provider, the same pair
                // setReminder schedules under.
                mediaReminder.cancel(MediaReminderItemId(details.videoId, details.provider))
                userMessage.value = SingleEvent(VideoUserMessage.ALARM_CANCELED)
                // Reloads without the spinner, so the details are mapped again after the reminder
                // change.
                load(showLoading = false)
            }
            // Each login and BankID tap goes to the same listener, with null.
            HermesStyledPlayerViewClickEvent.Upcoming.Login,
            HermesStyledPlayerViewClickEvent.User.Login,
            HermesStyledPlayerViewClickEvent.Geoblock.BankId,
            -> loginClickListener.onClick(null)
            HermesStyledPlayerViewClickEvent.Close -> Unit
        }
    }

    private fun setReminder(details: VideoDetailsUiState) {
        // Needs the loaded Media and its flightTimesStart; without either, no reminder and no
        // message.
        val current = media ?: return
        val start = current.flightTimesStart ?: return
        // flightTimesStart is taken as seconds: a start of 1_000 gives scheduledTimeMs 1_000_000.
        val state = mediaReminder.schedule(
            MediaReminderItem(
                mediaUrlNotificationInfo = MediaUrlNotificationInfo(current.id, current.mediaType, current.provider, current.articleId),
                mediaReminderItemId = MediaReminderItemId(details.videoId, details.provider),
                scheduledTimeMs = start * 1000,
                mediaReminderTexts = mediaReminderTextsCreator.createMediaReminderTexts(current.streamType, current.title),
            ),
        )
        // Any state other than SCHEDULED is shown as CHANNEL_DISABLED.
        userMessage.value = SingleEvent(
            if (state == MediaSchedulerState.SCHEDULED) VideoUserMessage.ALARM_SCHEDULED else VideoUserMessage.CHANNEL_DISABLED,
        )
        load(showLoading = false)
    }

    /**
     * Resets the refresh state, the pause-ad flag and the companion slot before loading, so the
     * new video inherits none of them.
     */
    private fun select(selection: Selection) {
        selected.value = selection
        eventPageRefreshState = null
        pauseAdEverLoadedForGivenMedia = false
        companionAd.value = CompanionAdUiState.None
        load(showLoading = true)
    }

    /**
     * showLoading decides only whether the spinner shows; errors and details update the same way
     * either way.
     */
    private fun load(showLoading: Boolean) {
        val selection = selected.value ?: return
        // Cancelling first keeps an older, slower load from overwriting the newer details.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (showLoading) loadingState.value = true
            try {
                // Passes an empty map as the third argument.
                val loaded = mediaController.getHermesVideoWithRelated(selection.videoId, selection.provider, emptyMap())
                media = loaded
                val details = videoDetailsUiStateCreator.map(loaded, selection.fromPlayNext)
                // The error is cleared before the details are published, so the screen never shows
                // both from one load.
                errorState.value = null
                dataState.value = details
                // Launched in the load job, so the next load stops it; only LOADED events whose ad
                // has companions reach the slot.
                adEventProvider.adEventFlow.initCompanionAdsLambdaMapFlow(details)
                    .onEach { companionAd.value = it }
                    .launchIn(this)
                // Plays only an unblocked video that is not already the playlist's current item.
                // The selection's start position is used only here.
                if (loaded.blockedMediaState == BlockedMediaState.NONE && currentMediaProvider.mediaPlaylist.value.current?.id != loaded.id) {
                    play(loaded, selection.startPosition)
                }
            } catch (exception: Exception) {
                // A cancelled load is rethrown, so replacing a load never shows the error.
                if (exception is kotlinx.coroutines.CancellationException) throw exception
                Logger.e(TAG, exception) { "Failed to load video ${selection.videoId}" }
                errorState.value = R.string.video_error_loading
            } finally {
                // Runs on success, failure and cancellation alike.
                loadingState.value = false
            }
        }
    }

    /**
     * Always plays with the UnknownButVideo root context; a null startPosition passes no forced
     * start.
     */
    private suspend fun play(media: Media, startPosition: Long? = null) {
        mediaManager.onPlayPauseClick(
            media = media,
            mediaRootContext = MediaRootContext.UnknownButVideo,
            forcedStartPosition = startPosition,
        )
    }

    /**
     * A value class, so selecting the same video again still sets a new job going through load.
     */
    private data class Selection(val videoId: Long, val provider: String, val startPosition: Long?, val fromPlayNext: Boolean)

    private companion object {
        const val TAG = "VideoViewModel"
    }
}

/** A pre-roll that brings companion ads makes the companion slot ready for the video's ad id. */
internal fun Flow<AdEvent?>.initCompanionAdsLambdaMapFlow(videoDetailsUiState: VideoDetailsUiState): Flow<CompanionAdUiState> =
    filterNotNull()
        .filter { it.type == AdEvent.AdEventType.LOADED }
        .mapNotNull { event -> event.ad?.takeIf { it.companionAds.isNotEmpty() }?.let { CompanionAdUiState.ReadyToLoad(it.adId, videoDetailsUiState.videoContext) } }
