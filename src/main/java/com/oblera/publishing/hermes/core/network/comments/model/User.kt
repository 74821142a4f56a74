package com.oblera.publishing.hermes.core.network.comments.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/** The author of a comment. */
@Serializable
@JsonClass(generateAdapter = true)
data class User(
    val displayName: String?,
    val id: Int? = null,
    val externalUri: String? = null,
)
