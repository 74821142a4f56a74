/*
 * Serializable model for a batch of comments, with counts, a closed flag and opening times.
 */
package com.oblera.publishing.hermes.core.network.comments.model

import kotlinx.serialization.Serializable

/**
 * When decoding, count and items must be present; the other fields fall back to their defaults if
 * absent.
 */
@Serializable
data class Comments(
    val rootCommentCount: Int? = null,
    val count: Int,
    val items: List<Comment>,
    val commentsClosed: Boolean = false,
    val openingTimes: List<OpeningTime> = emptyList(),
)
