package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.JsonClass

/**
 * The `_embedded` object of an assets list.
 */
@JsonClass(generateAdapter = true)
data class AssetsListResponse(
    val assets: List<AssetEntity>,
)
