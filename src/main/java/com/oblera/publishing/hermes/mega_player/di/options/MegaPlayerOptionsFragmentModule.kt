/*
 * Gives MegaPlayerOptionsDialogFragment an injector subcomponent with no modules of its own.
 */
package com.oblera.publishing.hermes.mega_player.di.options

import com.oblera.publishing.hermes.mega_player.options.MegaPlayerOptionsDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MegaPlayerOptionsFragmentModule {
    /**
     * Bindings come from the enclosing component only.
     */
    @ContributesAndroidInjector
    abstract fun megaPlayerOptionsDialogFragment(): MegaPlayerOptionsDialogFragment
}
