package io.oblera.svp.player.tracker.comscore

/**
 * Gives [VideoComScoreTracker] the device id that Comscore's streaming analytics report.
 */
interface ComscoreDeviceIdProvider {
    suspend fun deviceId(): String
}
