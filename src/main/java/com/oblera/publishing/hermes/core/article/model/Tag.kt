package com.oblera.publishing.hermes.core.article.model

/** A tag of an article; [uri] opens the tag's page. */
data class Tag(
    val id: String,
    val title: String?,
    val type: String?,
    val uri: String,
)
