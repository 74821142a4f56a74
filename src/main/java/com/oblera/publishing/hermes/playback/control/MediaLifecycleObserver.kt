package com.oblera.publishing.hermes.playback.control

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.C

import com.oblera.publishing.hermes.playback.player.MediaControllerManager

import javax.inject.Inject

/**
 * Pauses a playing video when the screen that shows it stops; audio (podcasts) goes on playing in
 * the background.
 */
class MediaLifecycleObserver @Inject constructor(
    private val mediaControllerManager: MediaControllerManager,
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        val controller = mediaControllerManager.controllerFlow.value ?: return
        if (controller.isPlaying && controller.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO)) {
            controller.pause()
        }
    }
}
