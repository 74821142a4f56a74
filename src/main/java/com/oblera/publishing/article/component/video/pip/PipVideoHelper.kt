package com.oblera.publishing.article.component.video.pip

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import io.oblera.svp.player.exo.FullscreenHandler

import io.reactivex.Observable

/** The video view's side of picture-in-picture: whether the app is in it, and entering and leaving it. */
interface PipVideoHelper {
    fun isInPip(): Boolean
    fun setInPip(value: Boolean)
    fun onIsInPipChange(): Observable<Boolean>
    fun onEnterPip(playerView: PlayerView, player: Player, fullScreenHandler: FullscreenHandler)
    fun onExitPip(playerView: PlayerView, fullScreenHandler: FullscreenHandler)
    fun onStop(fullScreenHandler: FullscreenHandler)
}
