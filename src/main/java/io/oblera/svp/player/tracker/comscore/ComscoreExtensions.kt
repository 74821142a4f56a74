package io.oblera.svp.player.tracker.comscore

import io.oblera.svp.player.model.Video
import io.oblera.svp.player.tracker.VideoEvent

/**
 * Comscore advertisement type codes.
 */
fun VideoEvent.AdType.toAdvertisementTypeInt() =
        when (this) {
            VideoEvent.AdType.MID_ROLL -> 212
            VideoEvent.AdType.PREROLL -> 211
            VideoEvent.AdType.POSTROLL -> 213
            // Unknown and pause ads share the generic code 200, so they can't be told apart in
            // reports.
            VideoEvent.AdType.UNKNOWN, VideoEvent.AdType.PAUSE_AD -> 200
        }

/**
 * Comscore content type codes. VOD is considered short-form if less than 5 mins,
 * long-form otherwise.
 */
fun Video.toContentTypeInt() =
    when (streamType) {
        Video.StreamType.LIVE, Video.StreamType.WAS_LIVE -> 113
        // Duration is in milliseconds, so 5 * 60 * 1000 = 300000. A 299999 ms VOD gets 111 and a
        // 300000 ms VOD gets 112.
        Video.StreamType.VOD -> if (duration < (5 * 60 * 1000)) 111 else 112
    }
