/*
 * Keeps the asset ids of an automatic play-next chain: the first id passed in becomes the origin
 * and each later id becomes the previous one. A manual play or a null id clears both.
 */
package com.oblera.publishing.hermes.playback.tracking

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaPlayNextTrackingManager @Inject constructor() {

    var originAssetId: String? = null
        private set

    var previousAssetId: String? = null
        private set

    fun onPlayManually() {
        clearAssetIds()
    }

    private fun clearAssetIds() {
        originAssetId = null
        previousAssetId = null
    }

    fun onPlayNext(currentMediaId: Long?) {
        if (currentMediaId != null) {
            // With both ids null there is no chain yet, so one id seeds both. For example, 5 then
            // 7 gives origin "5" and previous "7".
            if (originAssetId == null && previousAssetId == null) {
                originAssetId = currentMediaId.toString()
                previousAssetId = currentMediaId.toString()
            } else {
                previousAssetId = currentMediaId.toString()
            }
        } else {
            clearAssetIds()
        }
    }

}
