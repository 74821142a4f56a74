/*
 * Keeps, in their original order, only the onboarding screens whose own check says they should be
 * shown.
 */
package com.oblera.publishing.onboarding.provider

import com.oblera.publishing.onboarding.screen.BaseOnboardingScreen
import com.oblera.publishing.onboarding.screen.OnboardingScreen

open class HermesOnboardingScreensProvider(
    private val onboardingScreensProviders: List<OnboardingScreen>
) : OnboardingScreensProvider {

    override suspend fun provideOnboardingScreens(): List<BaseOnboardingScreen> {
        // Each entry must be a BaseOnboardingScreen, or the cast throws ClassCastException.
        return onboardingScreensProviders
            .filter { it.shouldShowScreen() }
            .map { it as BaseOnboardingScreen }
    }
}
