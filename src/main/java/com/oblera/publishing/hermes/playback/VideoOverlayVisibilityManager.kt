package com.oblera.publishing.hermes.playback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

/** Whether the video screen lies over the app, so that players beneath it leave the video to it. */
@Singleton
class VideoOverlayVisibilityManager @Inject constructor() {
    private val visible = MutableStateFlow(false)
    val visibility: StateFlow<Boolean> = visible

    fun toggleVideoOverlay(visible: Boolean = true) {
        this.visible.value = visible
    }
}
