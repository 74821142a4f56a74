/*
 * How an asset is streamed: on demand, live, or formerly live. The wire names are vod, live and
 * wasLive.
 */
package com.oblera.publishing.stream.client.model.asset

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StreamType {
    @Json(name = "vod") @SerialName("vod") VOD,
    @Json(name = "live") @SerialName("live") LIVE,
    @Json(name = "wasLive") @SerialName("wasLive") WAS_LIVE,
}
