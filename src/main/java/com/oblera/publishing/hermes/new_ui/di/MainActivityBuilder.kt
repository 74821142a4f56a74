/*
 * Registers MainActivity for Dagger Android injection: Dagger generates a subcomponent in
 * MainActivityScope that installs MainActivityModule whenever the activity is injected.
 */
package com.oblera.publishing.hermes.new_ui.di

import com.oblera.publishing.hermes.di.MainActivityScope
import com.oblera.publishing.hermes.new_ui.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class MainActivityBuilder {

    @MainActivityScope
    @ContributesAndroidInjector(
        modules = [
            MainActivityModule::class
        ]
    )
    abstract fun mainActivity(): MainActivity
}
