package com.oblera.publishing.hermes.core.article.model

/** When the content was first published and last updated, as ISO-8601 date-times. */
data class Changes(
    val updated: String?,
    val published: String?,
)
