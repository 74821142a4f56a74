package com.oblera.publishing.hermes.video

import androidx.navigation.NavDirections

/** The navigation graph's global action to the video screen, in the form safe-args gives it. */
class NavVideoDirections private constructor() {

    private data class ActionGlobalVideo(
        val videoId: Long,
        val provider: String,
        val startPosition: Long,
        val isFromMiniPlayer: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_video
        override val arguments get() = VideoFragmentArgs(videoId, provider, startPosition, isFromMiniPlayer).toBundle()
    }

    companion object {
        fun actionGlobalVideo(videoId: Long, provider: String, startPosition: Long = -1L, isFromMiniPlayer: Boolean = false): NavDirections =
            ActionGlobalVideo(videoId, provider, startPosition, isFromMiniPlayer)
    }
}
