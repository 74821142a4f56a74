package com.oblera.publishing.hermes.core.extensions

import java.time.ZonedDateTime

/** Whether this instant lies within [min] and [max], both included. */
fun ZonedDateTime.isBetween(min: ZonedDateTime, max: ZonedDateTime): Boolean = !isBefore(min) && !isAfter(max)
