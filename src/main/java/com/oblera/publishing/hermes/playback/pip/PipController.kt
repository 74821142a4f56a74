package com.oblera.publishing.hermes.playback.pip

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject
import javax.inject.Singleton

/** Whether the app is shown in picture-in-picture; the activity reports each change. */
@Singleton
class PipController @Inject constructor() {

    private val inPip = MutableStateFlow(false)

    val inPipFlow: StateFlow<Boolean> = inPip

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        inPip.value = isInPictureInPictureMode
    }
}
