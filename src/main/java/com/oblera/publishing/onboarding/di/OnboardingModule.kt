/*
 * Dagger module for onboarding that provides the presenter, a per-activity skip notifier and
 * referrer provider, the position indicator and the onboarding status provider. The status
 * provider is picked when it is provided: a custom binding qualified with CustomDependency wins if
 * some other module supplies one. Otherwise the default provider is used, which shows onboarding
 * whenever the screens list is not empty. Optional slots for a fragment factory and a custom
 * status provider are declared here, so components work whether or not those bindings exist.
 */
package com.oblera.publishing.onboarding.di

import androidx.fragment.app.FragmentFactory
import com.google.common.base.Optional
import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider
import com.oblera.publishing.hermes.di.MainActivityScope
import com.oblera.publishing.hermes.router.OnboardingStatusProvider
import com.oblera.publishing.hermes.ui.common.qualifier.CustomDependency
import com.oblera.publishing.onboarding.OnboardingPresenter
import com.oblera.publishing.onboarding.OnboardingReferrerProvider
import com.oblera.publishing.onboarding.SkipOnboardingNotifier
import com.oblera.publishing.onboarding.provider.OnboardingScreensProvider
import com.oblera.publishing.onboarding.screen.OnboardingIndicator
import com.oblera.publishing.onboarding.screen.OnboardingScreenWithPositionIndicator
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides

@Module(includes = [OnboardingModule.Bindings::class])
class OnboardingModule {

    @Provides
    fun provideOnboardingPresenter(
        onboardingScreensProvider: OnboardingScreensProvider,
        dispatcherProvider: DispatcherProvider
    ): OnboardingPresenter =
        OnboardingPresenter(onboardingScreensProvider, dispatcherProvider)

    /**
     * The main-activity scope gives every injection in the component the same subject, so a skip
     * signalled in one place reaches the subscribers held elsewhere.
     */
    @MainActivityScope
    @Provides
    fun provideSkipOnboardingNotifier() = SkipOnboardingNotifier()

    @MainActivityScope
    @Provides
    fun provideOnboardingReferrerProvider() = OnboardingReferrerProvider()

    @Module
    abstract class Bindings {

        // With BindsOptionalOf, Optional<FragmentFactory> can be injected, and it is empty when no
        // module binds a factory.
        @BindsOptionalOf
        abstract fun bindCustomFragmentFactory(): FragmentFactory?

        @BindsOptionalOf
        @CustomDependency
        abstract fun bindOnboardingStatusProvider(): OnboardingStatusProvider?
    }

    @Provides
    fun provideOnboardindStatusProvider(
        @CustomDependency onboardingStatusProvider: Optional<OnboardingStatusProvider>,
        defaultOnboardingStatusProvider: DefaultOnboardingStatusProvider
    ): OnboardingStatusProvider {
        // For example, with no custom binding isPresent is false, and the
        // DefaultOnboardingStatusProvider from provideDefaultSceensStatusProvider is returned.
        return if (onboardingStatusProvider.isPresent)
            onboardingStatusProvider.get()
        else defaultOnboardingStatusProvider
    }

    @Provides
    fun provideDefaultSceensStatusProvider(
        onboardingScreensProvider: OnboardingScreensProvider,
    ): DefaultOnboardingStatusProvider {
        return DefaultOnboardingStatusProvider(onboardingScreensProvider)
    }

    /**
     * This is unscoped, so each injection gets a new OnboardingIndicator.
     */
    @Provides
    fun provideOnboardingScreenWithPositionIndicator(): OnboardingScreenWithPositionIndicator =
        OnboardingIndicator()
}
