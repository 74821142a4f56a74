package com.oblera.publishing.iris.model.flexbox

import com.oblera.publishing.markup.model.Markup
import kotlinx.serialization.Serializable

/** A text box's text with its markup. */
@Serializable
data class Text(
    val value: String = "",
    val markup: List<Markup> = emptyList(),
)
