/*
 * Supplies the onboarding screen controllers and their order. The three SA controllers are built
 * from the shared preferences object used as OnboardingStorage, and the list provider puts them
 * together with the shared push and login controllers.
 */
package com.oblera.publishing.hermes.sa.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.OnboardingStorage
import com.oblera.publishing.hermes.sa.onboarding.finish.SaFinishScreenController
import com.oblera.publishing.hermes.sa.onboarding.podcast.SaPodcastScreenController
import com.oblera.publishing.hermes.sa.onboarding.welcome.SaWelcomeScreenController
import com.oblera.publishing.onboarding.core.ScreenController
import com.oblera.publishing.onboarding.screen.login.LogInScreenController
import com.oblera.publishing.onboarding.screen.push.PushScreenController

import dagger.Module
import dagger.Provides

@Module
class SaOnboardingActivityModule {
    /**
     * The list keeps the order given here: welcome, podcast, push, login, finish. Nothing is
     * scoped, so each request builds a new list and, through the unscoped providers below, new SA
     * controllers.
     */
    @Provides
    fun providerOnboardingControllers(
        welcomeScreenController: SaWelcomeScreenController,
        podcastScreenController: SaPodcastScreenController,
        pushScreenController: PushScreenController,
        logInScreenController: LogInScreenController,
        finishScreenController: SaFinishScreenController,
    ): List<ScreenController> =
        listOf(welcomeScreenController, podcastScreenController, pushScreenController, logInScreenController, finishScreenController)

    /**
     * Requires the bound HermesPreferences object to also be an OnboardingStorage, because the as
     * cast throws ClassCastException otherwise; the podcast and finish providers rely on the same
     * cast.
     */
    @Provides
    fun provideWelcomeScreenController(
        hermesPreferences: HermesPreferences,
    ) = SaWelcomeScreenController(hermesPreferences as OnboardingStorage)

    @Provides
    fun providePodcastScreenController(
        hermesPreferences: HermesPreferences,
    ) = SaPodcastScreenController(hermesPreferences as OnboardingStorage)

    @Provides
    fun provideFinishScreenController(
        hermesPreferences: HermesPreferences,
    ) = SaFinishScreenController(hermesPreferences as OnboardingStorage)
}
