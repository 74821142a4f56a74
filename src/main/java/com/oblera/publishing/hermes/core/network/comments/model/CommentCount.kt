package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** How many comments the content [contentUri] has. */
@Serializable
@JsonClass(generateAdapter = true)
data class CommentCount(
    val contentUri: String,
    val count: Int,
)
