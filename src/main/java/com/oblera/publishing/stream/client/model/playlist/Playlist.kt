package com.oblera.publishing.stream.client.model.playlist

import com.oblera.publishing.stream.client.model.asset.AssetEntity
import com.squareup.moshi.JsonClass

/**
 * A playlist with its assets resolved.
 */
@JsonClass(generateAdapter = true)
data class Playlist(
    val header: String?,
    val name: String,
    val labels: List<String>,
    val resolved: List<AssetEntity>,
)
