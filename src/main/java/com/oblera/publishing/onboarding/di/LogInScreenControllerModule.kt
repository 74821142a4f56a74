package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.onboarding.screen.login.LogInScreenController
import dagger.Module
import dagger.Provides

/** Whether the onboarding shows its login screen, for the main activity. */
@Module
object LogInScreenControllerModule {
    @Provides
    fun provideLoginScreenController(authenticator: Authenticator, hermesPreferences: HermesPreferences) =
        LogInScreenController(authenticator, hermesPreferences)
}
