package com.oblera.publishing.hermes.playback.player

import androidx.media3.session.MediaController

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the MediaController connected to the app's playback session, null while none is. The
 * session service that hands it over (PlaybackService) is not part of this build yet, so no
 * controller is connected here.
 */
@Singleton
class MediaControllerManager @Inject constructor() {

    private val controller = MutableStateFlow<MediaController?>(null)

    val controllerFlow: StateFlow<MediaController?> = controller
}
