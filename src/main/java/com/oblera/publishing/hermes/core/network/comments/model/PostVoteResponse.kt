package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** The answer to a vote: how many votes the user has left, if limited. */
@Serializable
@JsonClass(generateAdapter = true)
data class PostVoteResponse(
    val votesLeft: Int? = null,
)
