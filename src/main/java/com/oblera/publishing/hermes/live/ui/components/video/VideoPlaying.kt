/*
 * Draws the live video's current playback view, collecting the playbackView flow as state so each
 * newly emitted view replaces the previous one.
 */
package com.oblera.publishing.hermes.live.ui.components.video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.oblera.publishing.hermes.live.api.LiveVideo

@Composable
fun VideoPlaying(liveVideo: LiveVideo, modifier: Modifier = Modifier) {
    val playbackView by liveVideo.playbackView.collectAsState()
    playbackView(modifier)
}
