/*
 * Defines the welcome onboarding page and an injectable provider that builds it. The page only
 * supplies its title, text and button strings to the shared SA page.
 */
package com.oblera.publishing.hermes.sa.onboarding.welcome

import com.oblera.publishing.hermes.R
import com.oblera.publishing.hermes.sa.onboarding.SaOnboardingScreen
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter
import com.oblera.publishing.onboarding.ui.IndicatorCreator
import javax.inject.Inject

/** Greets the reader on the first start. */
class SaWelcomeScreen(
    screenController: SaWelcomeScreenController,
    screenStateEvent: ScreenStateEventEmitter,
    indicatorCreator: IndicatorCreator,
) : SaOnboardingScreen(
    screenStateEvent, screenController, indicatorCreator,
    R.string.sa_onboarding_welcome_title, R.string.sa_onboarding_welcome_text, R.string.sa_onboarding_next,
)

/** Makes the welcome screen for the onboarding's fragment factory. */
class SaWelcomeScreenProvider @Inject constructor(
    private val screenController: SaWelcomeScreenController,
    private val screenStateEvent: ScreenStateEventEmitter,
    private val indicatorCreator: IndicatorCreator,
) {
    /**
     * Returns a new fragment per call; they share one injected controller, so finishing any of
     * them marks the same welcome flag.
     */
    fun get(): SaWelcomeScreen = SaWelcomeScreen(screenController, screenStateEvent, indicatorCreator)
}
