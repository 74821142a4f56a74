/*
 * Holds the local news regions of a push request, serialized under the localnews:region key.
 */
package com.oblera.publishing.hermes.core.network.push.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Labels(
    @Json(name = "localnews:region") val localNewsRegions: List<String>,
)
