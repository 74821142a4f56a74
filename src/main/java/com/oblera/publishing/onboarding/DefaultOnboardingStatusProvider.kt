package com.oblera.publishing.onboarding

import com.oblera.publishing.hermes.router.OnboardingStatusProvider
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo

/** Shows the onboarding while one of its screens is still to be shown; the screens are asked again on every call. */
class DefaultOnboardingStatusProvider(
    private val onboardingScreensInfo: OnboardingScreensInfo,
) : OnboardingStatusProvider {
    override suspend fun shouldShowOnboarding(): Boolean = onboardingScreensInfo.currentScreensToShow().isNotEmpty()
}
