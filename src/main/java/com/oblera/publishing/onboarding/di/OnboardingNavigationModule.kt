package com.oblera.publishing.onboarding.di

import dagger.Module

/**
 * The onboarding's place in the main activity's navigation: its screen is a destination of
 * `nav_graph_ui`, reached by `action_global_onboarding`, so nothing is bound here.
 */
@Module
object OnboardingNavigationModule
