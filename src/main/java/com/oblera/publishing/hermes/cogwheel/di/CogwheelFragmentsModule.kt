/*
 * Registers the cogwheel dialog for injection with a module that builds its ad hider. The hider is
 * bound to the ad whose adUnitId the dialog's arguments carry, so each dialog hides only its own
 * ad.
 */
package com.oblera.publishing.hermes.cogwheel.di

import com.oblera.publishing.hermes.advertising.AdHider
import com.oblera.publishing.hermes.cogwheel.AdHidingsStream
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment
import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragmentArgs
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
abstract class CogwheelFragmentsModule {
    /**
     * The dialog gets a subcomponent that installs CogwheelDialogModule, where the fragment itself
     * is available as a binding.
     */
    @ContributesAndroidInjector(modules = [CogwheelDialogModule::class])
    abstract fun cogwheelDialogFragment(): CogwheelDialogFragment
}

@Module
object CogwheelDialogModule {
    /** The dialog's hide button hides the ad that the dialog was opened for. */
    @Provides
    fun provideAdHider(fragment: CogwheelDialogFragment, adHidingsStream: AdHidingsStream): AdHider =
        adHidingsStream.hiderOf(CogwheelDialogFragmentArgs.fromBundle(fragment.requireArguments()).adUnitId)
}
