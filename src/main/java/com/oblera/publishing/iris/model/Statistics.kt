/*
 * Statistics naming of a page.
 */
package com.oblera.publishing.iris.model

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * categories defaults to empty; the three nullable fields have no default.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Statistics(
    val type: String?,
    val id: String?,
    val title: String?,
    val categories: List<String> = emptyList(),
)
