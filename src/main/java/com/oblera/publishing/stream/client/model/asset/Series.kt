/*
 * Season and episode numbers of an asset in a series; both are required.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

@Serializable
@JsonClass(generateAdapter = true)
data class Series(
    val seasonNumber: Int,
    val episodeNumber: Int,
)
