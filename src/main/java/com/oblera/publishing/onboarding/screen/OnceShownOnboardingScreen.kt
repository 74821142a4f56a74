package com.oblera.publishing.onboarding.screen

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.rx.SchedulerProvider
import com.oblera.publishing.hermes.tracking.ReferrerProvider
import com.oblera.publishing.logger.Logger
import com.oblera.publishing.onboarding.SkipOnboardingNotifier

/**
 * This is fragment that is used for those screens during onboarding that acts like info screens.
 * This should be use when showing fragment can be skip, that is when user should be able see it
 * only once.
 *
 */
abstract class OnceShownOnboardingScreen(
    private val hermesSharedPreferences: HermesPreferences,
    skipOnboardingNotifier: SkipOnboardingNotifier,
    schedulerProvider: SchedulerProvider,
    referrerProvider: ReferrerProvider
) : BaseOnboardingScreen(
    skipOnboardingNotifier,
    schedulerProvider,
    referrerProvider
) {

    companion object {
        private val TAG = OnceShownOnboardingScreen::class.java.simpleName
    }

    /**
     * The screen counts as shown only once finished, including skip-all, not when first displayed.
     */
    override fun onScreenFinished() {
        hermesSharedPreferences.setOnboardingScreenShown(screenName)
    }

    /**
     * Keyed by screenName, which must be unique and stay stable, or the screen shows again.
     */
    final override suspend fun shouldShowScreen(): Boolean {
        val showScreen = !hermesSharedPreferences.onboardingScreenShown(screenName)
        Logger.d(TAG, "should show $screenName: $showScreen")
        return showScreen
    }
}
