package com.oblera.publishing.hermes.playback.initialization

import androidx.media3.common.Player

/** A part of playback that starts once, with the app's player, when the main window starts. */
interface PlaybackInitializableElement {
    fun init(player: Player)
}
