package com.oblera.publishing.hermes.login.prompt.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.LoginPromptStorage
import dagger.Binds
import dagger.Module

/** Where the login prompt keeps when it was shown and whether a debug switch forces it. */
@Module
abstract class LoginPromptApplicationModule {
    @Binds
    abstract fun bindLoginPromptStorage(preferences: HermesPreferences): LoginPromptStorage
}
