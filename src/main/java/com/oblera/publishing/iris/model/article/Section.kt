/*
 * A section together with its parent chain.
 */
package com.oblera.publishing.iris.model.article

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * parent nests another Section and the chain ends at null; title defaults to empty text, while
 * statisticsName is required.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Section(
    val id: String?,
    val title: String = "",
    val isEnabled: Boolean = false,
    val parent: Section?,
    val statisticsName: String,
)
