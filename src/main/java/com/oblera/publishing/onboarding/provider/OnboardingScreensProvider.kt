package com.oblera.publishing.onboarding.provider

import com.oblera.publishing.onboarding.screen.BaseOnboardingScreen

/**
 * Provides fragments that should be use with onboarding.
 *
 * All fragments should be instances of [OnboardingScreen]
 */
interface OnboardingScreensProvider {
    /**
     * Suspending, so visibility can be decided by suspending checks like shouldShowScreen.
     */
    suspend fun provideOnboardingScreens(): List<BaseOnboardingScreen>
}
