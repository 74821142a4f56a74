package com.oblera.publishing.hermes.playback.geoblock

/** Whether the reader's location may play the brand's geo-restricted media. */
interface GeoBlockChecker {
    suspend fun fetchGeoBlockStatus(): GeoBlockStatus
}
