/*
 * Serializable teaser reference with an id and source, plus optional JSON pulse data that may be
 * omitted.
 */
package com.oblera.publishing.hermes.newsfeed.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LazyTeaserUrlEntity(
    val id: String,
    val source: String,
    val pulseData: JsonObject? = null
)
