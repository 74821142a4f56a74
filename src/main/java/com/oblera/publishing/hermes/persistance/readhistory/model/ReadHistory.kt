/*
 * Records that an article was read, stamped when built unless given.
 */
package com.oblera.publishing.hermes.persistance.readhistory.model

import java.time.OffsetDateTime

data class ReadHistory(
    val articleId: String,
    val inserted: OffsetDateTime = OffsetDateTime.now()
)
