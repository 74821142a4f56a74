package com.oblera.publishing.hermes.core.readhistory.model

import java.time.OffsetDateTime

/**
 * A read article as the history lists it.
 */
data class HermesReadHistory(
    val articleId: String,
    val title: String,
    val image: String? = null,
    val published: OffsetDateTime?,
    val updated: OffsetDateTime?,
)
