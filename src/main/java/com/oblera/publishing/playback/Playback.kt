/*
 * Pairs a video with its ExoPlayer and optional return intent, counts consumers through bind and
 * unbind, and carries a transition flag that PlaybackController checks before releasing the
 * player.
 */
package com.oblera.publishing.playback

import android.content.Intent

import com.google.android.exoplayer2.ExoPlayer

import io.oblera.svp.player.model.Video

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

data class Playback(
        val playbackSource: Video,
        val player: ExoPlayer,
        val returnIntent: Intent?) {

    /**
     * Because it is not a constructor parameter, it is left out of data-class equality.
     */
    val consumers = AtomicInteger()
    val inTransition = AtomicBoolean()

    fun bind(): ExoPlayer {
        consumers.incrementAndGet()
        return player
    }

    fun unbind() {
        consumers.decrementAndGet()
    }

    val isPlaying: Boolean
        get() {
            return player.isPlaying
        }
}
