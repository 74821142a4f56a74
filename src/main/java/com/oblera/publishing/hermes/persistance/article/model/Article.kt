/*
 * Stored article summary whose timestamps may be null and whose promotion image defaults to null.
 */
package com.oblera.publishing.hermes.persistance.article.model

import java.time.OffsetDateTime

data class Article(
    val id: String,
    val frontPageTitle: String,
    val promotionImage: String? = null,
    val published: OffsetDateTime?,
    val updated: OffsetDateTime?
)
