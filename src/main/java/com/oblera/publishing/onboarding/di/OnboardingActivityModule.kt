/*
 * Wires the onboarding dependencies for Dagger. The multibound ScreenController list builds a
 * DefaultOnboardingScreensInfo, and the nested Bindings module also exposes it as
 * OnboardingScreensInfo. OnboardingStatusProvider comes from a consumer's @CustomDependency
 * binding when one exists, and otherwise from a DefaultOnboardingStatusProvider built on the
 * screens info.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.router.OnboardingStatusProvider
import com.oblera.publishing.library_common_dagger.CustomDependency
import com.oblera.publishing.onboarding.DefaultOnboardingScreensInfo
import com.oblera.publishing.onboarding.DefaultOnboardingStatusProvider
import com.oblera.publishing.onboarding.core.OnboardingScreensInfo
import com.oblera.publishing.onboarding.core.ScreenController
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import java.util.Optional

/**
 * Provides a default implementation of onboarding dependencies, which consumers can override
 * by providing their own implementations.
 */
@Module(includes = [OnboardingActivityModule.Bindings::class])
class OnboardingActivityModule {

    @Provides
    fun provideDefaultOnboardingScreensInfo(
        screenControllers: List<@JvmSuppressWildcards ScreenController>,
    ) = DefaultOnboardingScreensInfo(screenControllers)

    @Provides
    fun provideOnboardingStatusProvider(
        @CustomDependency customOnboardingStatusProvider: Optional<OnboardingStatusProvider>,
        onboardingScreensInfo: DefaultOnboardingScreensInfo,
    ): OnboardingStatusProvider =
        if (customOnboardingStatusProvider.isPresent)
            /**
             * A consumer-bound provider wins, and the default is only constructed when the
             * Optional is empty.
             */
            customOnboardingStatusProvider.get()
        else DefaultOnboardingStatusProvider(onboardingScreensInfo)

    /**
     * To provide default onboarding dependencies
     */
    @Module
    abstract class Bindings {

        @Binds
        abstract fun bindDefaultOnboardingScreensInfo(
            onboardingScreensInfo: DefaultOnboardingScreensInfo,
        ): OnboardingScreensInfo

        // The Optional is absent unless some module binds a @CustomDependency
        // OnboardingStatusProvider.
        @BindsOptionalOf
        @CustomDependency
        abstract fun bindCustomOnboardingStatusProvider(): OnboardingStatusProvider
    }
}
