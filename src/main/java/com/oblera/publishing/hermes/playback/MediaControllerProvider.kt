package com.oblera.publishing.hermes.playback

import androidx.media3.common.Player

import com.oblera.publishing.hermes.playback.player.MediaControllerManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import javax.inject.Inject

/** Tells the player views whether a media controller is there for them to show. */
class MediaControllerProvider @Inject constructor(
    private val mediaControllerManager: MediaControllerManager,
) {

    /**
     * True while a controller is connected; unless [idleModeEnabled], a controller with nothing
     * prepared (idle) counts as none.
     */
    fun mediaControllerFlow(idleModeEnabled: Boolean): Flow<Boolean> =
        mediaControllerManager.controllerFlow
            .map { it != null && (idleModeEnabled || it.playbackState != Player.STATE_IDLE) }
            .distinctUntilChanged()
}
