package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** The body of a new or edited comment. */
@Serializable
@JsonClass(generateAdapter = true)
data class CommentBody(
    val message: String,
)
