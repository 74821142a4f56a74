package com.oblera.publishing.hermes.settings.di

import com.oblera.publishing.hermes.settings.app.SettingsFragment
import com.oblera.publishing.hermes.settings.libraries.LibrariesFragment
import com.oblera.publishing.hermes.settings.theme.SettingsThemeConfig
import dagger.BindsOptionalOf
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The settings screens: settings, push settings and the licences. The push settings fragment is internal to its
 * package, so its injector is declared in Java (`SettingsFragmentsModule_PushSettingsFragment`).
 */
@Module(includes = [SettingsFragmentsModule_PushSettingsFragment::class])
abstract class SettingsFragmentsModule {
    @ContributesAndroidInjector
    abstract fun settingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun librariesFragment(): LibrariesFragment

    /** A brand's settings theme, when it binds one. */
    @BindsOptionalOf
    abstract fun settingsThemeConfig(): SettingsThemeConfig
}
