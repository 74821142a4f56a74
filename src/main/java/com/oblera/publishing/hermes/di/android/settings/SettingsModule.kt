/*
 * Builds the settings screen's list of preference categories for Dagger by attaching the settings
 * fragment and a direct action handler to a PreferenceBuilder and then building it.
 */
package com.oblera.publishing.hermes.di.android.settings

import com.oblera.publishing.hermes.DirectActionHandler
import com.oblera.publishing.hermes.core.settings.PreferenceCategory
import com.oblera.publishing.hermes.settings.PreferenceBuilder
import com.oblera.publishing.hermes.settings.SettingsFragment

import dagger.Module
import dagger.Provides

@Module
object SettingsModule {
    @Provides
    fun providePreferenceList(
        fragment: SettingsFragment,
        preferenceBuilder: PreferenceBuilder,
        directActionHandler: DirectActionHandler,
    ): List<PreferenceCategory> {
        return preferenceBuilder
            .attachFragment(fragment, directActionHandler)
            .build()
    }
}
