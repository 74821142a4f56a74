/*
 * Converts between epoch milliseconds and LocalDateTime; the forward conversion defaults to the
 * current offset, and the reverse uses the system default zone.
 */
package com.oblera.publishing.hermes.core.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

fun java.time.LocalDateTime.toEpochMillis(
  offset: ZoneOffset = OffsetDateTime.now().offset
): Long = toInstant(offset).toEpochMilli()

fun Long.toLocalDateTime(): LocalDateTime =
  LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
