package com.oblera.publishing.hermes.playback.player

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/** The items in the player's list, in order. */
fun Player.getCurrentMediaItems(): List<MediaItem> = (0 until mediaItemCount).map { getMediaItemAt(it) }

fun isMuted(player: Player): Boolean = player.volume == 0f

@JvmName("isMutedPlayer")
fun Player.isMuted(): Boolean = isMuted(this)

/** True while the player plays on a remote device (a Cast receiver). */
fun isCasting(player: Player): Boolean = player.deviceInfo.playbackType == DeviceInfo.PLAYBACK_TYPE_REMOTE

/** Makes the app's one player. */
interface CompositePlayerCreator {
    fun getPlayer(): Player
}
