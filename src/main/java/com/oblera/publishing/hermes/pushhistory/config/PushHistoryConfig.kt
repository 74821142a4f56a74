package com.oblera.publishing.hermes.pushhistory.config

import com.oblera.publishing.hermes.core.timestamp.TimestampFormatter

/** How the push-history list shows its items' times. */
data class PushHistoryConfig(val timestampFormatter: TimestampFormatter)
