package com.oblera.publishing.hermes.ui.common.timestamp

import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter

/** The timestamp formats of the screens that show videos and related articles. */
data class TimestampFormattersConfiguration(
    val defaultTimestampFormatter: TimestampFormatter,
    val articleFriendlyTimestampFormatter: TimestampFormatter,
)
