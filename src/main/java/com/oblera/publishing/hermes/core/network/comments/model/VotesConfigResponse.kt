package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** Whether the newsroom allows down-votes. */
@Serializable
@JsonClass(generateAdapter = true)
data class VotesConfigResponse(
    val downvotesEnabled: Boolean,
)
