/*
 * Whether an asset is video or audio, under the lowercase wire names both JSON libraries use.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AssetType {
    @Json(name = "video") @SerialName("video") VIDEO,
    @Json(name = "audio") @SerialName("audio") AUDIO,
}
