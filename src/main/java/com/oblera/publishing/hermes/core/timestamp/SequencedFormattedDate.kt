package com.oblera.publishing.hermes.core.timestamp

/**
 * A formatted time, and optionally a second text shown after it.
 */
data class SequencedFormattedDate(
    val formattedTime: String,
    val additionalTime: String? = null,
)
