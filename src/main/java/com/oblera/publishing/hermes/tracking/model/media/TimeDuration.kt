package com.oblera.publishing.hermes.tracking.model.media

import kotlin.math.roundToLong
import kotlin.time.Duration

/**
 * Holds whole milliseconds only. asSeconds rounds to nearest, so 1499 ms gives 1 and 1500 ms gives
 * 2.
 */
@Deprecated("Use kotlin.time.Duration instead")
data class TimeDuration(private val milliseconds: Long) : Comparable<TimeDuration> {

    /**
     * fromSeconds truncates toward zero, so 1.0009 seconds becomes 1000 ms.
     */
    companion object {
        /**
         * Use `kotlin.time.Duration`
         *
         * ```
         * 1000.0.milliseconds
         * ```
         *
         * instead of `TimeDuration.fromSeconds(1.0)`.
         */
        fun fromSeconds(seconds: Double) = TimeDuration((seconds * 1000).toLong())

        /**
         * Any sub-millisecond part of the duration is dropped.
         */
        fun fromDuration(duration: Duration) = TimeDuration(duration.inWholeMilliseconds)
    }

    /**
     * Use kotlin.time.Duration instead to get the most precise value possible.
     * Like duration.inWholeMilliseconds, duration.inWholeSeconds etc.
     */
    fun asSeconds(): Long = (milliseconds / 1000.0).roundToLong()

    /**
     * Use kotlin.time.Duration instead to get the most precise value possible.
     * Like duration.inWholeMilliseconds, duration.inWholeSeconds etc.
     */
    fun asMilliseconds(): Long = milliseconds

    override fun toString(): String = "$milliseconds ms"

    override fun compareTo(other: TimeDuration): Int = milliseconds.compareTo(other.milliseconds)
}
