package com.oblera.publishing.hermes.core.network.comments.model

import kotlinx.serialization.Serializable

/** A period in which an article's comments are open, as ISO-8601 date-times. */
@Serializable
data class OpeningTime(
    val from: String,
    val to: String,
)
