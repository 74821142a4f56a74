package com.oblera.publishing.hermes.video

import android.os.Bundle
import androidx.navigation.NavArgs

/** The video screen's arguments, as the video destination of the navigation graph declares them. */
data class VideoFragmentArgs(
    val videoId: Long,
    val provider: String,
    val startPosition: Long = -1L,
    val isFromMiniPlayer: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putLong(VIDEO_ID, videoId)
        putString(PROVIDER, provider)
        putLong(START_POSITION, startPosition)
        putBoolean(IS_FROM_MINI_PLAYER, isFromMiniPlayer)
    }

    companion object {
        private const val VIDEO_ID = "videoId"
        private const val PROVIDER = "provider"
        private const val START_POSITION = "startPosition"
        private const val IS_FROM_MINI_PLAYER = "isFromMiniPlayer"

        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader
            require(bundle.containsKey(VIDEO_ID)) { "Required argument \"videoId\" is missing and does not have an android:defaultValue" }
            // The internal video:ID link names no provider: the screen takes the brand's.
            val provider = bundle.getString(PROVIDER).orEmpty()
            return VideoFragmentArgs(
                bundle.getLong(VIDEO_ID),
                provider,
                bundle.getLong(START_POSITION, -1L),
                bundle.getBoolean(IS_FROM_MINI_PLAYER, false),
            )
        }
    }
}
