package com.oblera.publishing.stream.client.model

/**
 * An access token for a premium video: hasAccess says whether it grants playback, value and expiry (epoch
 * seconds) go into the tokenized URL.
 */
data class SvpToken(
    val value: String,
    val expiry: Long,
    val hasAccess: Boolean,
)
