package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** The body of a report of a comment. */
@Serializable
@JsonClass(generateAdapter = true)
data class CommentReportBody(
    val reasonKey: CommentReportReason,
)
