package com.oblera.publishing.hermes.playback.geoblock

import javax.inject.Inject

/** Run once the country check has failed: inside the EEA plays EEA-cleared media, outside nothing. */
class EeaGeoBlockChecker @Inject constructor(
    private val geoBlockApi: GeoBlockApi,
) {
    /** A failed ping does not block, as with the country check. */
    suspend fun fetchGeoBlockStatus(): GeoBlockStatus {
        val code = try {
            geoBlockApi.pingEea().code()
        } catch (exception: Exception) {
            null
        }
        return if (code == 403) GeoBlockStatus.Blocked else GeoBlockStatus.EeaLimited
    }
}
