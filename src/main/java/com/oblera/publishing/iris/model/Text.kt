/*
 * Text paired with its markup spans.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.markup.model.Markup
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * markup defaults to empty, so a value without that key decodes with an empty list.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class Text(
    val value: String,
    val markup: List<Markup> = emptyList(),
)
