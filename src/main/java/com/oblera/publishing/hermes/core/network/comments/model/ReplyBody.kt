package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** The body of a reply to the comment [parentId]. */
@Serializable
@JsonClass(generateAdapter = true)
data class ReplyBody(
    val message: String,
    val parentId: Int,
)
