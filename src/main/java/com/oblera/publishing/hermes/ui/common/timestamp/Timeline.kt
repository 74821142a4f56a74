/*
 * Decides which instant a timestamp shows: the update time once it is more than GRACE_PERIOD_HOURS
 * after publishing, otherwise the publish time.
 */
package com.oblera.publishing.hermes.ui.common.timestamp

import java.time.ZonedDateTime

class Timeline(
    val published: ZonedDateTime,
    val updated: ZonedDateTime?,
) {
    private companion object {
        private const val GRACE_PERIOD_HOURS = 1L
    }

    /**
     * The check is strict, so an update exactly one hour later is still within the grace period; a
     * null update gives false.
     */
    val isPastGracePeriod: Boolean
        get() = updated?.isAfter(published.plusHours(GRACE_PERIOD_HOURS)) == true

    val relevantDate: ZonedDateTime
        get() =
            if (isPastGracePeriod) {
                updated!!
            } else {
                published
            }
}
