package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** Why moderation rejected a comment. */
@Serializable
@JsonClass(generateAdapter = true)
data class RejectionReason(
    val reason: String,
)
