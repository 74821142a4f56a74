/*
 * Holds one article's bookmark data; inserted defaults to the time the object is constructed, not
 * when it is stored.
 */
package com.oblera.publishing.hermes.core.bookmark.model

import java.time.OffsetDateTime

data class HermesBookmark(
    val articleId: String,
    val title: String,
    val image: String? = null,
    val published: OffsetDateTime?,
    val updated: OffsetDateTime?,
    val inserted: OffsetDateTime = OffsetDateTime.now(),
)
