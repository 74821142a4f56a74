package com.oblera.publishing.hermes.readhistory.config

import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter

/** How the read-history list shows its items' times. */
data class ReadHistoryConfig(val timestampFormatter: TimestampFormatter)
