/*
 * Defines the closed set of player tracking events, each carrying the Video it concerns, with
 * subclasses adding size, position, duration, mute state or ad details. Where a subclass also
 * implements an EventProperty interface, its matching fields override that interface's members, so
 * a consumer can read a position, duration, mute flag or ad type by interface without knowing the
 * concrete event. Because the class is sealed, a `when` over VideoEvent can list every subclass
 * without an else branch.
 */
package io.oblera.svp.player.tracker

import io.oblera.svp.player.model.Video

sealed class VideoEvent(open val video: Video) : Event {

    data class Meta(
            override val video: Video,
            val width: Int,
            val height: Int
    ): VideoEvent(video)

    data class Loaded(override val video: Video) : VideoEvent(video)

    data class Play(
            override val video: Video,
            val position: TimeDuration
    ) : VideoEvent(video)

    data class Complete(
            override val video: Video,
            val position: TimeDuration
    ) : VideoEvent(video)

    data class Watch(
            override val video: Video,
            override val position: TimeDuration,
            override val duration: TimeDuration,
            override val isMuted: Boolean
    ) : VideoEvent(video), EventProperty.Position, EventProperty.Duration, EventProperty.IsMuted

    data class Pause(
            override val video: Video,
            override val position: TimeDuration,
            override val isMuted: Boolean
    ) : VideoEvent(video), EventProperty.Position, EventProperty.IsMuted

    data class Stop(
            override val video: Video,
            override val position: TimeDuration
    ) : VideoEvent(video), EventProperty.Position

    /**
     * adId is the only var here, so it can be filled in after construction, but as a data-class
     * property it still feeds equals and hashCode. vmapDocument has no default and must always be
     * passed.
     */
    data class AdEvent(
            override val video: Video,
            override val adType: AdType,
            val adEventType: AdEventType,
            val position: TimeDuration,
            val duration: TimeDuration? = null,
            val slotNumber: Int = 1,
            var adId : String? = null,
            val vmapDocument: String?
    ) : VideoEvent(video), EventProperty.AdType {
        /**
         * Prints only whether vmapDocument is null rather than its contents, and leaves out video,
         * e.g. "AdEvent Play PREROLL, slotNumber: 1, position: …".
         */
        override fun toString(): String {
            return "AdEvent $adEventType $adType" +
                    ", slotNumber: $slotNumber" +
                    ", position: $position" +
                    ", duration: $duration" +
                    ", adId: $adId" +
                    " vmapDocument==null: ${vmapDocument==null}"

        }
    }

    data class Seeked(
            override val video: Video,
            override val position: TimeDuration
    ) : VideoEvent(video), EventProperty.Position

    /**
     * A plain class rather than a data class, so two instances compare by identity and toString is
     * not generated.
     */
    class ActivityStop(video: Video): VideoEvent(video)

    enum class AdType {
        PREROLL,
        POSTROLL,
        PAUSE_AD,
        UNKNOWN,
        MID_ROLL
    }

    enum class AdEventType { Stop, Watch, Play }

}
