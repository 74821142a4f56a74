/*
 * Adds the onboarding's route resolver, built on the shared RouterConfiguration, to the set of
 * RouteResolver bindings.
 */
package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.configuration.RouterConfiguration
import com.oblera.publishing.onboarding.OnboardingRouteResolver
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The onboarding's link, among the router's routes. */
@Module
class OnboardingApplicationModule {
    /**
     * IntoSet contributes one element, and other modules add theirs to the same set.
     */
    @Provides
    @IntoSet
    fun provideOnboardingRouteResolver(routerConfiguration: RouterConfiguration): RouteResolver =
        OnboardingRouteResolver(routerConfiguration)
}
