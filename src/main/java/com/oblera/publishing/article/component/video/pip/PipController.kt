/*
 * Decides when the screen may enter picture-in-picture and tracks whether it is in it.
 * onUserLeaveHint checks the conditions and pushes params onto enterPipCommands for the host to
 * act on. onPictureInPictureModeChanged feeds the in-PiP state that isInPip and onIsInPipChange
 * expose. onEnterPip and onExitPip switch controller auto-show, the media session and fullscreen.
 */
package com.oblera.publishing.article.component.video.pip

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.util.Rational

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerView
import com.oblera.publishing.common.PipPreference

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.oblera.svp.player.exo.FullscreenHandler
import io.oblera.svp.player.exo.manager.PlayerManager

class PipController(
    val playerManager: PlayerManager,
    private val pipPreference: PipPreference,
    private val packageManager: PackageManager,
    context: Context,
) : PipActivityHelper,
    PipVideoHelper {
    /**
     * Replays the latest params to a late subscriber, so a request made before subscription is
     * still delivered.
     */
    private val enterPipSubject = BehaviorSubject.create<PictureInPictureParams>()
    /**
     * Starts at false, so the non-null assertion in isInPip always has a value.
     */
    private val isInPipSubject = BehaviorSubject.createDefault(false)
    private val mediaSession = MediaSessionCompat(context, "video_pip_media_session")
    private var mediaSessionConnector: MediaSessionConnector? = null
    override fun isInPip(): Boolean = isInPipSubject.value!!
    override fun setInPip(value: Boolean) = isInPipSubject.onNext(value)
    /**
     * skip(1) drops the value replayed on subscribe, so subscribers see only later changes; hide()
     * keeps the subject from being cast back and driven.
     */
    override fun onIsInPipChange(): Observable<Boolean> = isInPipSubject.skip(1).hide()
    override fun onEnterPip(playerView: PlayerView, player: Player, fullScreenHandler: FullscreenHandler) {
        playerView.hideController()
        playerView.controllerAutoShow = false
        mediaSession.isActive = true
        // A new connector is made on each entry and replaces the previous one, while the media
        // session itself is reused.
        mediaSessionConnector = MediaSessionConnector(mediaSession).also { it.setPlayer(player) }
        fullScreenHandler.openFullscreen(false)
    }

    override fun onExitPip(playerView: PlayerView, fullScreenHandler: FullscreenHandler) {
        playerView.controllerAutoShow = true
        mediaSession.isActive = false
        // Null-safe when exit comes before any entry.
        mediaSessionConnector?.setPlayer(null)
        fullScreenHandler.closeFullscreen()
    }

    /**
     * Fullscreen is closed on stop only while in PiP.
     */
    override fun onStop(fullScreenHandler: FullscreenHandler) {
        if (isInPip()) {
            fullScreenHandler.closeFullscreen()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        setInPip(isInPictureInPictureMode)
    }

    override fun onUserLeaveHint() {
        if (canGoIntoPip()) {
            // The aspect ratio is fixed at 16:9 whatever the video's size.
            enterPipSubject.onNext(
                PictureInPictureParams.Builder()
                    .setAspectRatio(Rational(16, 9))
                    .build(),
            )
        }
    }

    override fun enterPipCommands(): Observable<PictureInPictureParams> = enterPipSubject.hide()

    private fun canGoIntoPip(): Boolean {
        // The SDK check comes first, so the PiP APIs are only reached on Android O or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            pipPreference.isPipEnablded &&
            currentPlaybackPlayingAndNotPodcast() &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    // True when the current session is playing and is not marked as a podcast.
    private fun currentPlaybackPlayingAndNotPodcast() =
        !(playerManager.globalSession.value?.video?.customProperties?.get("isPodcast") as? Boolean ?: false) &&
            playerManager.globalSession.value?.isPlaying?.value == true
}
