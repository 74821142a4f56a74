package com.oblera.publishing.hermes.playback.extensions

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand

/** The playback session's command that shows, or hides, the playing media in the mini player. */
const val SHOW_IN_MINI_PLAYER_COMMAND = "com.oblera.publishing.hermes.playback.SHOW_IN_MINI_PLAYER"
const val SHOW_IN_MINI_PLAYER_EXTRA = "show"

fun MediaController.sendShowInMiniPlayerCommand(show: Boolean) {
    sendCustomCommand(SessionCommand(SHOW_IN_MINI_PLAYER_COMMAND, Bundle.EMPTY), Bundle().apply { putBoolean(SHOW_IN_MINI_PLAYER_EXTRA, show) })
}
