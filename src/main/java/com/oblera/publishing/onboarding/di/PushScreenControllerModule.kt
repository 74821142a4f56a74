package com.oblera.publishing.onboarding.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.onboarding.screen.push.PushScreenController
import dagger.Module
import dagger.Provides

/** Whether the onboarding shows its push screen, for the main activity. */
@Module
object PushScreenControllerModule {
    @Provides
    fun providePushScreenController(hermesPreferences: HermesPreferences) = PushScreenController(hermesPreferences)
}
