/*
 * Decides whether the TTS spotlight shows, and only while the variant of ExperimentSpotlightTts is
 * enabled and the spotlight is not yet stored as displayed. Each eligible check below the
 * threshold raises a stored unused counter instead of showing. The check that finds the counter at
 * the threshold stores the displayed flag and returns true. Both storage keys live in
 * SpotlightStorage, which setWasSpotlightDisplayed also writes.
 */
package com.oblera.publishing.article.component.tts.spotlight

import com.oblera.publishing.article.component.tts.experiment.ExperimentSpotlightTts
import com.oblera.publishing.hermes.core.preferences.SpotlightStorage
import com.oblera.publishing.hermes.experiments.ExperimentManager
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight

class SpotlightTts(
    private val spotlightStorage: SpotlightStorage,
    private val experimentManager: ExperimentManager,
) : Spotlight {

    /**
     * The experiment check runs first, so with the variant off no storage key is read or written.
     */
    override suspend fun shouldShowSpotlight(): Boolean =
        if (experimentManager.isExperimentVariantEnabled(ExperimentSpotlightTts).not()) false
        else if (wasSpotlightDisplayed().not())
            onSpotlightNotDisplayedPreviously()
        else false

    private suspend fun wasSpotlightDisplayed(): Boolean =
        spotlightStorage.wasSpotlightDisplayed(SPOTLIGHT_TTS_PREFERENCES_NAME)

    private suspend fun onSpotlightNotDisplayedPreviously(): Boolean =
        when {
            // Worked case, starting from 0: with the counter at 0, 1 and 2 each call increments it
            // and returns false; the next call sees 3, stores the flag and returns true.
            spotlightStorage.getSpotlightUnusedCounter(
                SPOTLIGHT_TTS_COUNTER_PREFERENCES_NAME,
            ) >= SPOTLIGHT_TTS_MAX_TIMES_SHOWN_UNUSED -> {
                spotlightStorage.setSpotlightDisplayed(SPOTLIGHT_TTS_PREFERENCES_NAME)
                true
            }

            else -> {
                spotlightStorage.incrementSpotlightUnusedCounter(SPOTLIGHT_TTS_COUNTER_PREFERENCES_NAME)
                false
            }
        }


    /**
     * Skips the write when the flag is already stored; the unused counter is left untouched either
     * way.
     */
    override suspend fun setWasSpotlightDisplayed() {
        if (wasSpotlightDisplayed()) {
            return //Spotlight already set as displayed
        }
        spotlightStorage.setSpotlightDisplayed(SPOTLIGHT_TTS_PREFERENCES_NAME)
    }

    companion object {

        const val SPOTLIGHT_TTS_TYPE = "SPOTLIGHT_TTS"

        private const val SPOTLIGHT_TTS_PREFERENCES_NAME = "PREFERENCES_SPOTLIGHT_TTS"

        // Once the unused counter reaches this value, the spotlight is marked as displayed
        private const val SPOTLIGHT_TTS_MAX_TIMES_SHOWN_UNUSED = 3
        private const val SPOTLIGHT_TTS_COUNTER_PREFERENCES_NAME = "PREFERENCES_SPOTLIGHT_TTS_COUNTER"
    }
    override val type: String = SPOTLIGHT_TTS_TYPE
}
