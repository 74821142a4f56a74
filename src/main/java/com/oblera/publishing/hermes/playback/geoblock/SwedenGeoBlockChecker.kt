/*
 * Decides Sweden geo-blocking purely from the EEA checker's answer, unless the preference flag
 * turns checks off.
 */
package com.oblera.publishing.hermes.playback.geoblock

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import javax.inject.Inject

class SwedenGeoBlockChecker @Inject constructor(
    private val eeaGeoBlockChecker: EeaGeoBlockChecker,
    private val preferences: HermesPreferences,
) : GeoBlockChecker {
    override suspend fun fetchGeoBlockStatus(): GeoBlockStatus {
        if (preferences.geoblockDisabled()) {
            return GeoBlockStatus.NotBlocked
        }

        // Only a full Blocked result is passed on. EeaLimited counts as NotBlocked here, so this
        // checker never reports the limited state.
        return when (eeaGeoBlockChecker.fetchGeoBlockStatus()) {
            GeoBlockStatus.Blocked -> GeoBlockStatus.Blocked
            GeoBlockStatus.NotBlocked,
            GeoBlockStatus.EeaLimited,
            -> GeoBlockStatus.NotBlocked
        }
    }
}
