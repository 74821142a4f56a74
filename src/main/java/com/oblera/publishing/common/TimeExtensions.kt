/*
 * Converts epoch milliseconds to a wall-clock date-time in a zone, the system default unless one
 * is given.
 */
package com.oblera.publishing.common

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

public fun toLocalDateTime(epochMillis: Long, zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime =
    Instant.ofEpochMilli(epochMillis).atZone(zoneId).toLocalDateTime()
