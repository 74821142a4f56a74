package com.oblera.publishing.iris.model.flexbox

import kotlinx.serialization.Serializable

/** What a follow button follows. */
@Serializable
data class Follow(
    val id: String,
    val type: String,
    val namespace: String? = null,
    val title: String = "",
)
