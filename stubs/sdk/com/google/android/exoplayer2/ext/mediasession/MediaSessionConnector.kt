// Stand-in for ExoPlayer 2's media session extension (extension-mediasession), which is served here
// only for another ExoPlayer version than the app's. It connects a player to a media session: the
// session's play, pause and stop reach the player, and the session's playback state follows it.
package com.google.android.exoplayer2.ext.mediasession

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player

class MediaSessionConnector(private val mediaSession: MediaSessionCompat) {

    private var player: Player? = null

    private val listener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) = publishState()
    }

    /** Connects [player] (none for null), leaving the one connected before. */
    fun setPlayer(player: Player?) {
        this.player?.removeListener(listener)
        this.player = player
        player?.addListener(listener)
        mediaSession.setCallback(
            player?.let {
                object : MediaSessionCompat.Callback() {
                    override fun onPlay() { it.playWhenReady = true }
                    override fun onPause() { it.playWhenReady = false }
                    override fun onStop() = it.stop()
                }
            },
        )
        publishState()
    }

    private fun publishState() {
        val player = player ?: return
        val state = if (player.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP)
                .setState(state, player.currentPosition, 1f)
                .build(),
        )
    }
}
