/*
 * Time checks on LocalDateTime: weekend means Saturday or Sunday, and isBetween includes both the
 * start and the end time.
 */
package com.oblera.publishing.hermes.ui.common.extensions

import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime

fun LocalDateTime.isWeekend(): Boolean =
    dayOfWeek.value == DayOfWeek.SATURDAY.value || dayOfWeek.value == DayOfWeek.SUNDAY.value

fun LocalDateTime.isBetween(start: LocalTime, end: LocalTime): Boolean =
    !toLocalTime().isBefore(start) && !toLocalTime().isAfter(end)
