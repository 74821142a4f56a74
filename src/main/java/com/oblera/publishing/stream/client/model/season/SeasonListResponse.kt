package com.oblera.publishing.stream.client.model.season

import com.squareup.moshi.JsonClass

/**
 * Response holding the list of seasons under the `seasons` key.
 */
@JsonClass(generateAdapter = true)
data class SeasonListResponse(
    val seasons: List<SeasonEntity>,
)
