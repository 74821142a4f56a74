/*
 * Turns events from the session's current player, IMA ad events and a 100 ms position poll into
 * VideoEvent notifications for the session's VideoTrackers. Each player that the session.player
 * flow emits gets this handler's listeners, moved over from the previous player. Flags stop
 * repeated events: Watch events wait for the first Play, and Complete is sent once per video id
 * until the next Play. Ad slot counters match poll ticks to the ad that IMA reported as started.
 * detach() cancels the flow collection, the listeners and the poll.
 */
package io.oblera.svp.player.exo

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoListener
import com.oblera.publishing.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.oblera.svp.player.exo.manager.Session
import io.oblera.svp.player.model.Video
import io.oblera.svp.player.tracker.Fullscreen
import io.oblera.svp.player.tracker.TimeDuration
import io.oblera.svp.player.tracker.VideoEvent
import io.oblera.svp.player.tracker.VideoTracker
import io.oblera.svp.player.tracker.event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class TrackingHandler(val session: Session) : Player.EventListener, AudioListener, VideoListener {

    companion object {
        val TAG = TrackingHandler::class.java.simpleName
        /**
         * Shared by all instances. The SupervisorJob keeps one failing collection from cancelling
         * the others.
         */
        private val globalTrackingScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    private var currentAdDuration: TimeDuration? = null
    private var currentAdId: String? = null
    private var currentAdVmap: String? = null
    /**
     * One-based count of ads that IMA has reported as STARTED. tick compares it with the player's
     * ad index.
     */
    private var currentAdSlotNumber = 0
    private var firstPlayEventSend = false
    /**
     * Id of the video whose Complete was last sent; sendPlayEvent clears it.
     */
    private var lastSentCompleteEventId: Any? = null
    private var oldAdPlaying: Boolean = false
    /**
     * Null until the first onPlayerStateChanged, which lets the first callback be ignored when it
     * has playWhenReady false.
     */
    private var previousPlayWhenReady: Boolean? = null

    private val video: Video = session.video
    private val videoTrackers: Collection<VideoTracker> = session.playerManager.videoTrackers
    /**
     * Starts at -1 so the first ad tick at second 0 counts as new.
     */
    private var oldAdPositionInSeconds: Long = -1
    private val stateObserverDisposable: Disposable
    private val playerCollectJob: Job

    var currentPlayer: Player? = null
    private var audioVolume: Float = 1f
    private var lastSecond: Long = -1L

    init {
        // A Loaded event goes out as soon as the handler is built, before any player is attached.
        event(videoTrackers, VideoEvent.Loaded(session.video))

        // Runs on Main, so listeners are swapped on the main thread. Detaching from the old player
        // first avoids double callbacks.
        playerCollectJob = globalTrackingScope.launch(Dispatchers.Main) {
            session.player.collect { player ->
                currentPlayer?.removeListener(this@TrackingHandler)
                currentPlayer?.audioComponent?.removeAudioListener(this@TrackingHandler)
                currentPlayer?.videoComponent?.removeVideoListener(this@TrackingHandler)
                player.addListener(this@TrackingHandler)
                player.audioComponent?.addAudioListener(this@TrackingHandler)
                player.videoComponent?.addVideoListener(this@TrackingHandler)
                currentPlayer = player
            }
        }

        // Polls the player position; VideoTrackers are notified whenever playback enters a new second.
        stateObserverDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                tick()
            }, {
                // In Rx, an error ends the interval, so ticks stop after this log.
                Logger.w(TAG, "Tracker state interval fail", it)
            })
    }

    /**
     * Runs every 100 ms on the main thread. With lastSecond at -1, the first content tick at a
     * non-negative second fires onNewSecond.
     */
    private fun tick() {
        currentPlayer?.run {
            currentPosition.let {
                val currentPosition = TimeDuration(it)
                if (currentPlayer?.isPlayingAd == false) { // Normal watching
                    if (currentPosition.asSeconds() != lastSecond) { // New second started (or just starting)
                        onNewSecond(currentPosition)
                        lastSecond = currentPosition.asSeconds()
                    }
                } else { // Watching ad
                    // The player's ad index is zero-based, hence +1. For the second ad of a group,
                    // index 1 gives 2, which matches only after STARTED has raised
                    // currentAdSlotNumber to 2.
                    val adSlotNumberInPlaylist = currentPlayer?.run { currentAdIndexInAdGroup + 1 }

                    if (adSlotNumberInPlaylist != currentAdSlotNumber) {
                        // Skips ad ticks until IMA's STARTED for this ad has been counted.
                        return@run
                    }

                    val adInSeconds = currentPosition.asSeconds()
                    if (adInSeconds != oldAdPositionInSeconds) {
                        onAdWatching(currentPosition)
                        oldAdPositionInSeconds = adInSeconds
                    }
                }
            }
        }
    }

    fun fullscreenStateChange(isFullscreen: Boolean) {
        event(
            videoTrackers,
            Fullscreen(isFullscreen)
        )
    }

    // AD EVENTS
    private fun onAdWatching(time: TimeDuration) {
        // ExoPlayer reports a negative duration while the duration is unknown, so no Watch event
        // is sent then.
        val duration = currentPlayer?.duration ?: return
        if (duration < 0) return

        event(
            videoTrackers,
            VideoEvent.AdEvent(
                video,
                VideoEvent.AdType.PREROLL,
                VideoEvent.AdEventType.Watch,
                time,
                TimeDuration(duration),
                currentAdSlotNumber,
                currentAdId,
                currentAdVmap
            )
        )
    }

    fun activityStop() {
        // Global sessions send no ActivityStop.
        if (!session.isGlobal) {
            event(
                session.playerManager.videoTrackers,
                VideoEvent.ActivityStop(session.video)
            )
        }
    }

    // Called when the available or selected tracks of the player change.
    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // Once content is playing, the first Play event can come from a track change, before any
        // READY callback with playWhenReady.
        if (currentPlayer?.isPlayingAd == false && currentPlayer?.playWhenReady == true && !firstPlayEventSend) {
            // Content position is used so that an ad's own position is never reported as content
            // time.
            currentPlayer?.let { sendPlayEvent(TimeDuration(it.contentPosition)) }
        }
    }

    fun onAdEvent(adEvent: AdEvent, vmapDocument: String) {
        // Ad duration comes from IMA in seconds; if there is no ad, it falls back to zero.
        val duration = adEvent.ad?.duration?.let { TimeDuration.fromSeconds(it) } ?: TimeDuration(0)
        // Stop reports the full duration as both position and length.
        if (adEvent.type == AdEvent.AdEventType.COMPLETED) {
            event(
                videoTrackers,
                VideoEvent.AdEvent(
                    video, VideoEvent.AdType.PREROLL, VideoEvent.AdEventType.Stop,
                    duration, duration, currentAdSlotNumber, currentAdId, vmapDocument
                )
            )
        }
        if (adEvent.type == AdEvent.AdEventType.STARTED) {
            currentPlayer?.let {
                // Holds the content position at the moment the ad starts.
                currentAdDuration = TimeDuration(it.contentPosition)
                currentAdSlotNumber += 1
                currentAdId = adEvent.ad.adId
                currentAdVmap = vmapDocument

                event(
                    videoTrackers,
                    VideoEvent.AdEvent(
                        video, VideoEvent.AdType.PREROLL, VideoEvent.AdEventType.Play,
                        TimeDuration(0), duration, currentAdSlotNumber, currentAdId, vmapDocument
                    )
                )
                oldAdPlaying = true
            }
        }
    }

    private fun onNewSecond(currentPosition: TimeDuration) {
        // Watch events stay suppressed until sendPlayEvent has run once.
        if (!firstPlayEventSend) return
        currentPlayer?.let {
            event(
                videoTrackers,
                VideoEvent.Watch(
                    video,
                    currentPosition,
                    TimeDuration(it.contentPosition),
                    isMuted()
                )
            )
        }
    }

    override fun onVolumeChanged(volume: Float) {
        // Stored for isMuted, which treats only an exact 0 as muted.
        audioVolume = volume
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        rotationDegrees: Int,
        pixelRatio: Float
    ) {
        // Sent on every size change, including repeats of the same size.
        event(videoTrackers, VideoEvent.Meta(video, width, height))
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The very first callback passes only if playWhenReady is true. After that, every state
        // change is handled.
        if (previousPlayWhenReady != null || playWhenReady) {
            val position = currentPlayer?.contentPosition?.let { TimeDuration(it) } ?: return
            when (playbackState) {
                Player.STATE_ENDED -> {
                    // Prevents a second Complete for the same video until a Play clears the id.
                    if (lastSentCompleteEventId == null || lastSentCompleteEventId != video.id) {
                        lastSentCompleteEventId = video.id
                        event(videoTrackers, VideoEvent.Complete(video, currentPlayer?.contentDuration?.let { TimeDuration(it) } ?: return))
                    }
                }
                Player.STATE_READY -> {
                    if (currentPlayer?.isPlayingAd == false) {
                        // READY during ad playback is ignored; for content it maps to Play or
                        // Pause.
                        if (playWhenReady) sendPlayEvent(position) else event(videoTrackers, VideoEvent.Pause(video, position, isMuted()))
                    }
                }
            }
        }
        previousPlayWhenReady = playWhenReady
    }

    private fun sendPlayEvent(position: TimeDuration) {
        event(videoTrackers, VideoEvent.Play(video, position))
        // Clearing the id lets the video send Complete again after a replay.
        lastSentCompleteEventId = null
        firstPlayEventSend = true
    }

    override fun onSeekProcessed() {
        currentPlayer?.let {
            event(videoTrackers, VideoEvent.Seeked(video, TimeDuration(it.contentPosition)))
        }
    }

    /**
     * Cancelling the collection first stops a late player emission from re-adding listeners after
     * they are removed.
     */
    fun detach() {
        playerCollectJob.cancel()
        currentPlayer?.removeListener(this)
        currentPlayer?.audioComponent?.removeAudioListener(this)
        currentPlayer?.videoComponent?.removeVideoListener(this)
        stateObserverDisposable.dispose()
    }

    /**
     * Exact float comparison: a volume of 0.01 still counts as unmuted.
     */
    private fun isMuted() = audioVolume == 0f

    /** Only an ExoPlayer has audio and video components; a Cast player has none. */
    private val Player.audioComponent: ExoPlayer.AudioComponent?
        get() = (this as? ExoPlayer)?.audioComponent
    private val Player.videoComponent: ExoPlayer.VideoComponent?
        get() = (this as? ExoPlayer)?.videoComponent
}
