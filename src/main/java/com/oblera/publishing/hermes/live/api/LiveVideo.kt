package com.oblera.publishing.hermes.live.api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

/** The player that the live feed's videos play in. */
interface LiveVideo {
    /** The player's view for the video playing now. */
    val playbackView: StateFlow<@Composable (Modifier) -> Unit>

    fun updateLifecycle()

    fun onPlayPauseClick(mediaId: Long)
}

val LocalLiveVideo = compositionLocalOf<LiveVideo?> { null }

