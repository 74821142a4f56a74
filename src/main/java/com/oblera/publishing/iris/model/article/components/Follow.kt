package com.oblera.publishing.iris.model.article.components

import kotlinx.serialization.Serializable

/** What a follow topic button follows: the item's id, its type (tag, story, author), namespace and title. */
@Serializable
data class Follow(
    val id: String,
    val type: String,
    val namespace: String? = null,
    val title: String? = null,
)
