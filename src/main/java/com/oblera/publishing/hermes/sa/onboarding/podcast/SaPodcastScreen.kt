/*
 * Defines the podcast onboarding page and an injectable provider that builds it. The page only
 * supplies its title, text and button strings to the shared SA page.
 */
package com.oblera.publishing.hermes.sa.onboarding.podcast

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.onboarding.SaOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import javax.inject.Inject

/** Tells the reader about the app's podcasts. */
class SaPodcastScreen(
    screenController: SaPodcastScreenController,
    screenStateEvent: ScreenStateEventEmitter,
    indicatorCreator: IndicatorCreator,
) : SaOnboardingScreen(
    screenStateEvent, screenController, indicatorCreator,
    R.string.sa_onboarding_podcast_title, R.string.sa_onboarding_podcast_text, R.string.sa_onboarding_next,
)

/** Makes the podcast screen for the onboarding's fragment factory. */
class SaPodcastScreenProvider @Inject constructor(
    private val screenController: SaPodcastScreenController,
    private val screenStateEvent: ScreenStateEventEmitter,
    private val indicatorCreator: IndicatorCreator,
) {
    /**
     * Returns a new fragment on each call; all of them share the same injected controller, event
     * emitter and indicator creator.
     */
    fun get(): SaPodcastScreen = SaPodcastScreen(screenController, screenStateEvent, indicatorCreator)
}
