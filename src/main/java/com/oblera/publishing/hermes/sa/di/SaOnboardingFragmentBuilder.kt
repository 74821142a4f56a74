/*
 * Registers the injector for OnboardingFragment, whose fragment-scoped subcomponent holds the SA
 * onboarding, login screen and push screen modules. OnboardingNavigationModule is included into
 * the component that installs this builder, here the MainActivity subcomponent via
 * SaActivityBuilder.
 */
package com.oblera.publishing.hermes.sa.di

import com.oblera.publishing.library_common_dagger.FragmentScope
import com.oblera.publishing.onboarding.di.LogInScreenModule
import com.oblera.publishing.onboarding.di.OnboardingNavigationModule
import com.oblera.publishing.onboarding.di.PushScreenModule
import com.oblera.publishing.onboarding.ui.OnboardingFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Bindings from the included navigation module live in that parent component, not in the fragment
 * subcomponent, so they cannot use FragmentScope.
 */
@Module(
    includes = [
        OnboardingNavigationModule::class,
    ],
)

abstract class SaOnboardingFragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [
            (SaOnboardingModule::class),
            (LogInScreenModule::class),
            (PushScreenModule::class),
        ],
    )
    abstract fun onboardingFragment(): OnboardingFragment
}
