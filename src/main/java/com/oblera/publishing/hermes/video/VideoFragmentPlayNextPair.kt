/*
 * Pairs play-next data with any value, with the data always first.
 */
package com.oblera.publishing.hermes.video

import com.oblera.publishing.hermes.playback.playnext.VideoPlayNextData

internal inline fun <T> VideoPlayNextData.toPlayNextPair(value: T): Pair<VideoPlayNextData, T> {
    return Pair(this, value)
}
