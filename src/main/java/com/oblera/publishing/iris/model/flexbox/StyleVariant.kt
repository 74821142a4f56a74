package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable

/** The colors of a follow button in one state, as color strings. */
@Serializable
data class StyleVariant(
    val color: String? = null,
    val borderColor: String? = null,
    val backgroundColor: String? = null,
)
