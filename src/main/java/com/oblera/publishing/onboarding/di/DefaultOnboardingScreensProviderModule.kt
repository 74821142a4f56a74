/*
 * Default Dagger wiring that builds the screens provider from just the PSI onboarding screen and
 * exposes it through the OnboardingScreensProvider interface.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.onboarding.provider.HermesOnboardingScreensProvider
import com.oblera.publishing.onboarding.provider.OnboardingScreensProvider
import com.oblera.publishing.onboarding.screen.PsiOnboardingScreen
import dagger.Binds
import dagger.Module
import dagger.Provides

/**
 * Default onboarding screens provider module.
 * Use custom implementation for the [OnboardingScreensProvider] when in need.
 */
@Module(
    includes = [
        DefaultOnboardingScreensProviderModule.Bindings::class,
        PsiModule::class
    ]
)
/**
 * PsiModule is included because it supplies the PSI screen, and through PsiModule this also brings
 * in OnboardingModule.
 */
class DefaultOnboardingScreensProviderModule {

    @Provides
    fun provideOnboardingScreensProvider(psiOnboardingScreen: PsiOnboardingScreen): HermesOnboardingScreensProvider {
        return HermesOnboardingScreensProvider(listOf(psiOnboardingScreen))
    }

    @Module
    abstract class Bindings {
        /**
         * Code that injects OnboardingScreensProvider gets the instance from
         * provideOnboardingScreensProvider, with no separate provides method needed.
         */
        @Binds
        abstract fun bindOnboardingScreensProvider(screensProvider: HermesOnboardingScreensProvider): OnboardingScreensProvider
    }
}
