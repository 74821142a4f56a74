/*
 * A story reference with a title and an enabled flag.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Only id is required; isEnabled reads as false when absent, and updated stays unparsed text.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Story(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val isEnabled: Boolean = false,
    val updated: String? = null,
)
