package com.oblera.publishing.iris.model.article.components

import kotlinx.serialization.Serializable

/** What a follow topic button follows: the item's id and its type (tag, story, author). */
@Serializable
data class Follow(
    val id: String,
    val type: String,
)
