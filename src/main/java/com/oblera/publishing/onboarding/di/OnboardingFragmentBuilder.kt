/*
 * Uses dagger.android to generate an OnboardingScope-scoped subcomponent that injects each
 * OnboardingFragment.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.di.OnboardingScope
import com.oblera.publishing.onboarding.OnboardingFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OnboardingFragmentBuilder {

    @OnboardingScope
    @ContributesAndroidInjector
    abstract fun onboardingFragment(): OnboardingFragment
}
