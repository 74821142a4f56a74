package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.router.OnboardingStatusProvider
import com.oblera.publishing.onboarding.provider.OnboardingScreensProvider

/**
 * Used when no custom status provider is bound; the screens are asked for again on every call.
 */
class DefaultOnboardingStatusProvider(
    private val onboardingScreensProvider: OnboardingScreensProvider
) : OnboardingStatusProvider {

    override suspend fun shouldShowOnboarding(): Boolean =
        // if there is at least one onboarding screen (such as PSI) then we should display the onboarding
        onboardingScreensProvider.provideOnboardingScreens().isNotEmpty()
}
