package com.oblera.publishing.hermes.core.utils

import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * The system clock in the device's time zone.
 */
object HermesDateTimeProvider : DateTimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    override fun zonedNow(): ZonedDateTime = ZonedDateTime.now()
    override fun localNow(): LocalDateTime = LocalDateTime.now()
}
