package com.oblera.publishing.common

import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * The current time, behind an interface so that time-dependent rules can be tested.
 */
interface DateTimeProvider {
    fun currentTimeMillis(): Long
    fun zonedNow(): ZonedDateTime
    fun localNow(): LocalDateTime
}
