/*
 * Decides whether the offline-podcasts spotlight should appear. It requires an experiment variant
 * to be enabled, nothing to have been downloaded yet, and a persisted counter of qualifying checks
 * to reach its limit. The display flag and that counter are kept in SpotlightStorage under the two
 * preference names in the companion object, so they persist from one call to the next. Once the
 * flag is set, shouldShowSpotlight always returns false.
 */
package com.oblera.publishing.hermes.podcasts.offline.spotlight

import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.playback.offline.repository.DownloadMediaManagerRepository
import com.oblera.publishing.hermes.podcasts.offline.experiments.PodcastOfflineExperiment
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight

class SpotlightOfflinePodcasts(
    private val spotlightStorage: SpotlightStorage,
    private val experimentManager: ExperimentManager,
    private val downloadMediaManagerRepository: DownloadMediaManagerRepository
) : Spotlight {

    override val type: String = SPOTLIGHT_PODCASTS_OFFLINE_TYPE

    override suspend fun shouldShowSpotlight(): Boolean {
        val isExperimentEnabled = experimentManager.isExperimentVariantEnabled(
            PodcastOfflineExperiment
        )
        // Storage use is read before the experiment check, so it is queried on every call, and the
        // value is converted with toInt before being compared with zero.
        val noOfflineMediaStorageUsed =
            downloadMediaManagerRepository.getDownloadedMediaStorageUsed().toInt() <= 0
        if (isExperimentEnabled) {
            return if (!wasSpotlightDisplayed() && noOfflineMediaStorageUsed) {
                wasSpotlightNotDisplayedEqualOrMoreThanMax()
            } else {
                false
            }
        }
        return false
    }

    private suspend fun wasSpotlightDisplayed() =
        spotlightStorage.wasSpotlightDisplayed(SPOTLIGHT_PODCASTS_OFFLINE_PREFERENCES_NAME)

    private suspend fun wasSpotlightNotDisplayedEqualOrMoreThanMax(): Boolean {
        val spotlightUnusedCounter =
            spotlightStorage.getSpotlightUnusedCounter(
                SPOTLIGHT_PODCASTS_OFFLINE_COUNTER_PREFERENCES_NAME
            )
        // Each qualifying call below the limit adds one to the counter and returns false. With the
        // limit at 3, counts 0, 1 and 2 are used up, and the fourth qualifying call returns true.
        // That call sets the displayed flag first, so no later call returns true.
        return if (spotlightUnusedCounter >= SPOTLIGHT_PODCASTS_OFFLINE_MAX_TIMES_SHOWN_UNUSED) {
            spotlightStorage.setSpotlightDisplayed(SPOTLIGHT_PODCASTS_OFFLINE_PREFERENCES_NAME)
            true
        } else {
            spotlightStorage.incrementSpotlightUnusedCounter(
                SPOTLIGHT_PODCASTS_OFFLINE_COUNTER_PREFERENCES_NAME
            )
            false
        }
    }

    override suspend fun setWasSpotlightDisplayed() {
        // The write is skipped when the flag is already set, so repeated calls leave storage
        // unchanged.
        if (!wasSpotlightDisplayed()) {
            spotlightStorage.setSpotlightDisplayed(SPOTLIGHT_PODCASTS_OFFLINE_PREFERENCES_NAME)
        }
    }

    companion object {
        private const val SPOTLIGHT_PODCASTS_OFFLINE_PREFERENCES_NAME =
            "PREFERENCES_SPOTLIGHT_PODCASTS_OFFLINE"
        private const val SPOTLIGHT_PODCASTS_OFFLINE_COUNTER_PREFERENCES_NAME =
            "PREFERENCES_SPOTLIGHT_PODCASTS_OFFLINE_COUNTER"
        private const val SPOTLIGHT_PODCASTS_OFFLINE_MAX_TIMES_SHOWN_UNUSED = 3
        const val SPOTLIGHT_PODCASTS_OFFLINE_TYPE = "SPOTLIGHT_PODCASTS_OFFLINE"
    }
}
