/*
 * Wraps one Player and one Video in a session that other parts of the app observe through state
 * flows for player, mute, progress, playing and ad state. A background loop polls the player every
 * 100 ms to publish position and duration. start() builds the media source, optionally wraps it
 * with ads from a VMAP response, and prepares the player. Player callbacks and mute changes feed
 * checkForGlobalConditions, which makes the session global in PlayerManager or clears it. kill()
 * releases the ads loader and player and cancels the scope, after which switchPlayer throws.
 */
package io.oblera.svp.player.exo.manager

import android.content.Intent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.AdViewProvider
import com.oblera.publishing.logger.Logger
import io.oblera.svp.player.exo.TrackingHandler
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.model.isMuted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Public session handler to allow management of player from different points
 */
class Session internal constructor(
    internal val playerManager: PlayerManager,
    val video: Video,
    player: Player,
    internal val intent: Intent?
) : Player.EventListener {

    companion object {
        const val TAG = "Session"
    }

    /**
     * Set only inside the coroutine launched by kill(), so it becomes true once that block runs on
     * Main, not when kill() returns.
     */
    private var isKilled = false

    /**
     * [CoroutineScope] for session operations
     */
    private val sessionScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Holds a placeholder Job until init assigns the polling coroutine; both are active, so the
     * loop runs either way and stops when kill() cancels sessionScope.
     */
    private var periodicalUpdateJob: Job = Job()

    private val _mutablePlayerStateFlow = MutableStateFlow(player)
    private val _muteStateFlow = MutableStateFlow(Mute.OFF)

    /**
     * Pair of position to duration in ms, seeded from the flight start in seconds: a start of 30
     * gives 30000 to 0, while 0 or a negative start gives 0 to 0. preparePlayer seeks to this
     * position.
     */
    private val _mutableProgress =
        MutableStateFlow((video.flightTimes.start.takeIf { it > 0 }?.times(1000) ?: 0L) to 0L)
    private val _isPlayingStateFlow = MutableStateFlow(false)
    private val _isPlayingAdStateFlow = MutableStateFlow(false)
    private var preMuteVolume: Float = 1f
    private val _mutableAdEvent = MutableStateFlow<AdEvent?>(null)

    var adsLoader: AdsLoader? = null

    /**
     * Updated only while the player is READY, so an idle or buffering session keeps its older
     * timestamp.
     */
    private var _lastActiveTimestamp = System.currentTimeMillis()
    internal val lastActiveTimestamp: Long
        get() = _lastActiveTimestamp

    init {
        // When the video is not muted, Mute.OFF equals the initial state, so switchMute returns at
        // once and the volume is left untouched.
        switchMute(if (video.isMuted()) Mute.ON else Mute.OFF)

        // Reads player.value on each pass, so after switchPlayer the loop polls the new player.
        periodicalUpdateJob = sessionScope.launch {
            while (periodicalUpdateJob.isActive) {
                this@Session.player.value.let { localPlayer ->
                    withContext(Dispatchers.Main) {
                        // Player state is read on Main; progress stays frozen outside STATE_READY.
                        if (localPlayer.playbackState == Player.STATE_READY) {
                            _mutableProgress.value = localPlayer.contentPosition to
                                    localPlayer.contentDuration
                            // Save last used timestamp at any given time
                            _lastActiveTimestamp = System.currentTimeMillis()
                        }
                    }
                }
                delay(100)
            }
        }

        player.addListener(this)
        if (video.looped) player.repeatMode = Player.REPEAT_MODE_ONE
    }

    /**
     * [Player] tied to this [Session]
     */
    val player: StateFlow<Player>
        get() = _mutablePlayerStateFlow

    /**
     * Current mute state
     */
    val mute: StateFlow<Mute>
        get() = _muteStateFlow

    /**
     * Stream [Pair] of current position and duration of content
     * Updates at 100ms interval
     *
     */
    val progress: StateFlow<Pair<Long, Long>>
        get() = _mutableProgress

    val isPlaying: StateFlow<Boolean>
        get() = _isPlayingStateFlow

    val isPlayingAd: StateFlow<Boolean>
        get() = _isPlayingAdStateFlow

    /**
     * Based on the actual volume rather than the mute flow; a player that is not an ExoPlayer has
     * no audio component and always counts as unmuted.
     */
    fun isMuted(): Boolean = player.value.audioComponent?.run {
        volume == 0f
    } ?: false

    val isGlobal: Boolean
        get() = playerManager.isSessionGlobal(this)

    /**
     * Flow of received [AdEvent]s, starting with the latest one
     */
    val adEvent: Flow<AdEvent>
        get() = _mutableAdEvent.filterNotNull()

    /**
     * Requests ads only for the first entry in video.ads, and only when no ads loader exists yet.
     */
    suspend fun start(adViewProvider: AdViewProvider) {
        withContext(Dispatchers.Main) {
            val mediaSource = playerManager.toMediaSource(video)
            val ad = video.ads.firstOrNull()
            // If an ads loader is already set, it is kept, no VMAP is fetched and the plain media
            // source is used.
            val (finalMediaSource, newAdsLoader) = if (adsLoader == null && ad != null) {
                try {
                    withContext(Dispatchers.IO) {
                        // The network fetch runs on IO; a null response falls through to the plain
                        // media source with no loader.
                        collectRawVMAP(ad, playerManager.configuration.adRequestUserAgent)
                    }?.let { vmapResponse ->
                        val adsLoader = playerManager.createAdsLoader(object : AdEvent.AdEventListener {
                            override fun onAdEvent(event: AdEvent) {
                                _mutableAdEvent.value = event
                                when (event.type) {
                                    AdEvent.AdEventType.STARTED, AdEvent.AdEventType.RESUMED -> {
                                        _isPlayingAdStateFlow.value = true
                                    }
                                    AdEvent.AdEventType.COMPLETED,
                                    AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                                        _isPlayingAdStateFlow.value = false
                                    }
                                    else -> Unit
                                }
                                // Every event is stored in the ad event flow and forwarded to
                                // trackingHandler together with the VMAP response; STARTED and
                                // RESUMED set the ad flag, and COMPLETED and ALL_ADS_COMPLETED
                                // clear it.
                                trackingHandler.onAdEvent(event, vmapResponse)
                            }
                        })
                        playerManager.createAdsMediaSource(
                            mediaSource,
                            vmapResponse,
                            adsLoader,
                            adViewProvider
                        ) to adsLoader
                    } ?: mediaSource to null
                } catch (exception: Exception) {
                    // Any failure while fetching or building ads falls back to playing the content
                    // without ads.
                    Logger.w(TAG, "Ad loading failed for $video", exception)
                    mediaSource to null
                }
            } else {
                mediaSource to adsLoader
            }

            // The loader must be attached to the current player before preparation so ads can be
            // inserted.
            adsLoader = newAdsLoader
            adsLoader?.setPlayer(player.value)
            preparePlayer(finalMediaSource)
        }
    }

    /**
     * resetPosition is false if you plan to seek to another position after prepare. False means it doesn't seek to origin.
     */
    private suspend fun preparePlayer(mediaSource: MediaSource, resetPosition: Boolean = true) {
        withContext(Dispatchers.Main) {
            player.value.apply {
                // Only an idle player is prepared, so calling start again on a prepared player
                // leaves its media and position unchanged.
                if (playbackState == Player.STATE_IDLE) {
                    if(this is ExoPlayer)
                        setMediaSource(mediaSource, resetPosition)
                    else
                        setMediaItem(mediaSource.mediaItem)
                    // Start on desired position
                    _mutableProgress.value.first.also { position ->
                        if (position > 0) {
                            // Applies a position set from flight times or by preSetProgress.
                            seekTo(position)
                        }
                    }
                    prepare()
                    playWhenReady = true
                }
            }
        }
    }

    /**
     * Effective only before preparation; the stored duration is kept and the position is later
     * applied by preparePlayer.
     */
    fun preSetProgress(positionMs: Long){
        if (player.value.playbackState == Player.STATE_IDLE) {
            _mutableProgress.value = positionMs to _mutableProgress.value.second
        }
    }

    internal val trackingHandler = TrackingHandler(this)

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        this._isPlayingStateFlow.value = isPlaying
        checkForGlobalConditions()
    }

    /**
     * Sets the playing flag as soon as play is requested; a false value is ignored here and left
     * to onIsPlayingChanged.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            this._isPlayingStateFlow.value = true
            checkForGlobalConditions()
        }
    }

    /**
     * Only a playing session changes global status: unmuted makes it global, muted clears it, and
     * a paused session leaves the status unchanged.
     */
    private fun checkForGlobalConditions() {
        if (_isPlayingStateFlow.value) {
            if (!isMuted()) {
                makeGlobal()
            } else {
                playerManager.clearGlobal(this)
            }
        }
    }

    /**
     * Switch mute state on the fly
     * @param newMuteState optional target mute state, if null, will just opposite current state
     */
    fun switchMute(newMuteState: Mute? = null) {
        // A null argument never equals the current state, so it always toggles.
        val oldState = mute.value
        if (oldState == newMuteState) {
            return
        }

        val state = newMuteState ?: oldState.opposite()

        // The audio component is taken from the player current at call time; the volume change
        // itself runs later on Main.
        val audioComponent = player.value.audioComponent
        sessionScope.launch(Dispatchers.Main) {
            when (state) {
                Mute.ON -> {
                    // Example: at volume 0.6, muting stores 0.6 and sets 0, and unmuting restores
                    // 0.6.
                    preMuteVolume = audioComponent?.volume ?: 1f
                    audioComponent?.volume = 0f
                }
                Mute.OFF -> {
                    audioComponent?.volume = preMuteVolume
                }
                else -> {
                    //do nothing
                }
            }
            this@Session._muteStateFlow.value = state
            checkForGlobalConditions()
        }
    }

    /**
     *
     * Switch player on the fly
     * The new [Player] is attached to the ads loader, takes this session as its listener in place
     * of the old one, loops a looped video and is published through [player]
     *
     */
    fun switchPlayer(player: Player) {
        // Throws once kill's coroutine has set isKilled.
        checkKilled()
        adsLoader?.setPlayer(player)
        // Detaches this listener from the old player so its callbacks no longer change session
        // state.
        this._mutablePlayerStateFlow.value.removeListener(this)
        player.addListener(this)
        if (video.looped) player.repeatMode = Player.REPEAT_MODE_ONE
        this._mutablePlayerStateFlow.value = player
    }

    /**
     * Releases the ads loader and the current player and ends the session's updates; the session
     * is not usable afterwards
     */
    fun kill() = sessionScope.launch(Dispatchers.Main) {
        // The block runs on Main because the player and ads loader are released there.
        isKilled = true
        adsLoader?.run {
            setPlayer(null)
            release()
        }

        player.value.run {
            removeListener(this@Session)
            stop()
            release()
        }
        // Cancelling the scope also ends the polling loop and any pending switchMute coroutines.
        sessionScope.cancel()
    }

    private fun checkKilled() {
        if (isKilled) {
            throw IllegalArgumentException("Session was killed and therefore it's not usable")
        }
    }

    /**
     * Delegates to PlayerManager, which decides what being global means for other sessions.
     */
    private fun makeGlobal() = playerManager.makeGlobal(this)

    /** Only an ExoPlayer has an audio component; a Cast player has none. */
    private val Player.audioComponent: ExoPlayer.AudioComponent?
        get() = (this as? ExoPlayer)?.audioComponent
}
