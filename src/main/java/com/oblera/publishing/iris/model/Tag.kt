/*
 * A tag reference.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * id is required; title and type default to null.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Tag(
    val id: String,
    val title: String? = null,
    val type: String? = null,
)
