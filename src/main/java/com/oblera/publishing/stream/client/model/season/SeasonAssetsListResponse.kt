/*
 * Wraps the list of seasons, each with its assets, in one response.
 */
package com.oblera.publishing.stream.client.model.season

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonAssetsListResponse(
    val seasons: List<SeasonAssetsEntity>
)
