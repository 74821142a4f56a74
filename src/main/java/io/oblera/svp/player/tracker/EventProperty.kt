/*
 * Nests single-property interfaces that event classes can implement to expose size, playback
 * position, duration, mute state or ad type.
 */
package io.oblera.svp.player.tracker

class EventProperty {
    interface Size {
        val size: Pair<Int, Int>
    }

    interface Position {
        val position: TimeDuration
    }

    interface Duration {
        val duration: TimeDuration
    }

    interface IsMuted {
        val isMuted: Boolean
    }

    interface AdType {
        val adType: VideoEvent.AdType
    }
}
