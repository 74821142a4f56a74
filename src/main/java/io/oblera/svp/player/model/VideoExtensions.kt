/*
 * Helpers that turn a Video's stream type, start mode, flight times and custom properties into
 * yes/no playback checks.
 */
package io.oblera.svp.player.model

import io.oblera.svp.player.model.Video.StartMode
import io.oblera.svp.player.model.Video.StreamType

fun Video.isLiveAndNotStarted(): Boolean {
    // Current epoch milliseconds are divided down to seconds, so flightTimes.start is compared as
    // epoch seconds.
    val isNotStarted = System.currentTimeMillis() / 1000 < flightTimes.start
    return StreamType.LIVE == streamType && isNotStarted
}

fun Video.isAutoplay(): Boolean {
    return when (startMode) {
        StartMode.AUTO, StartMode.SILENT -> true
        else -> false
    }
}

fun Video.isMuted(): Boolean {
    return startMode == StartMode.SILENT
}

fun Video.isPodcast() : Boolean{
    // A missing key gives false.
    return customProperties["isPodcast"] as Boolean? ?: false
}
