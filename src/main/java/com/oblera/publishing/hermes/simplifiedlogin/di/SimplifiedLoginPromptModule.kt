package com.oblera.publishing.hermes.simplifiedlogin.di

import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.preferences.SimplifiedLoginPromptStorage
import dagger.Binds
import dagger.Module

/** Where the simplified login prompt keeps when it was last shown. */
@Module
abstract class SimplifiedLoginPromptModule {
    @Binds
    abstract fun bindSimplifiedLoginPromptStorage(preferences: HermesPreferences): SimplifiedLoginPromptStorage
}
