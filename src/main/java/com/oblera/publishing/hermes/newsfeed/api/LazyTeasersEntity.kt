/*
 * Serializable list of teaser references, with optional JSON pulse data held at the list level.
 */
package com.oblera.publishing.hermes.newsfeed.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LazyTeasersEntity(
    val items: List<LazyTeaserUrlEntity>,
    val pulseData: JsonObject? = null
)
