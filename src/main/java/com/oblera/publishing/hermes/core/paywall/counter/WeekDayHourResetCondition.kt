package com.oblera.publishing.hermes.core.paywall.counter

import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/**
 * A new counting period begins every week on [resetDayOfWeek] at [resetTime], local time.
 * [storage] keeps the start of the period last counted, in epoch milliseconds.
 */
class WeekDayHourResetCondition(
    private val resetDayOfWeek: DayOfWeek,
    private val resetTime: LocalTime,
    private val storage: PersistentValueStorage<Long>,
) {
    /**
     * @return true, once, when a period has begun since the last call (or on the first call)
     */
    fun shouldReset(): Boolean {
        val now = ZonedDateTime.now()
        var periodStart = now.with(TemporalAdjusters.previousOrSame(resetDayOfWeek)).with(resetTime)
        if (periodStart.isAfter(now)) periodStart = periodStart.minusWeeks(1)
        val periodStartMillis = periodStart.toInstant().toEpochMilli()
        val lastPeriodStart = storage.get()
        if (lastPeriodStart != null && lastPeriodStart >= periodStartMillis) return false
        storage.set(periodStartMillis)
        return true
    }
}
