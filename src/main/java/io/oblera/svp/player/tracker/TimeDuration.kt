/*
 * Wraps a millisecond count as a comparable value with conversions to and from seconds.
 */
package io.oblera.svp.player.tracker

data class TimeDuration constructor(private val milliseconds: Long) : Comparable<TimeDuration> {
    /**
     * Rounds to the nearest second, so 1500 ms gives 2 and 1499 ms gives 1.
     */
    fun asSeconds() = Math.round(milliseconds / 1000.0)

    fun asMilliseconds() = milliseconds

    override fun toString() = "$milliseconds ms"

    override fun compareTo(other: TimeDuration) = when {
        milliseconds < other.milliseconds -> -1
        milliseconds == other.milliseconds -> 0
        else -> 1
    }

    companion object {
        /**
         * Fractional milliseconds are truncated, so 1.2345 s gives 1234 ms.
         */
        fun fromSeconds(seconds: Double) = TimeDuration((seconds * 1000).toLong())
    }
}
