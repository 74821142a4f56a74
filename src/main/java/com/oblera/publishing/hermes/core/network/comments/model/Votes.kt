package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** Up- and down-vote counts of a comment. */
@Serializable
@JsonClass(generateAdapter = true)
data class Votes(
    val up: Int,
    val down: Int,
)
