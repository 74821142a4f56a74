/*
 * Decides playback geo-blocking by pinging a Norway endpoint. Only when that ping answers 403 does
 * it hand the decision to the EEA checker. A preference flag skips all checks and allows playback.
 */
package com.oblera.publishing.hermes.playback.geoblock

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.logger.logger
import javax.inject.Inject

class NorwayGeoBlockChecker @Inject constructor(
    private val geoBlockApi: GeoBlockApi,
    private val eeaGeoBlockChecker: EeaGeoBlockChecker,
    private val preferences: HermesPreferences,
) : GeoBlockChecker {
    override suspend fun fetchGeoBlockStatus(): GeoBlockStatus {
        if (preferences.geoblockDisabled()) {
            return GeoBlockStatus.NotBlocked
        }
        val result = try {
            geoBlockApi.pingNorway()
        } catch (exception: Exception) {
            logger.d(exception) { "Failed to fetch Norway geo block status" }
            // A failed ping becomes null, so network errors fall through to NotBlocked instead of
            // blocking playback.
            null
        }
        // A 403 from the Norway ping means the user is outside Norway
        return if (result?.code() == 403) {
            eeaGeoBlockChecker.fetchGeoBlockStatus()
        } else {
            GeoBlockStatus.NotBlocked
        }
    }
}
