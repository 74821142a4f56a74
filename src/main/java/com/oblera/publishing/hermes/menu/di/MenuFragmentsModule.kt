/*
 * Dagger module that declares injectors for the menu's two fragments and an optional slot for a
 * custom sections provider.
 */
package com.oblera.publishing.hermes.menu.di

import com.oblera.publishing.hermes.menu.ao.MenuAoFragment
import com.oblera.publishing.hermes.menu.local.LocalMenuSectionsProvider
import com.oblera.publishing.hermes.menu.menu.MenuFragment
import dagger.BindsOptionalOf
import dagger.Module
import dagger.android.ContributesAndroidInjector

/** The menu's screens; a brand may bind its own [LocalMenuSectionsProvider]. */
@Module
abstract class MenuFragmentsModule {
    /**
     * MenuFragmentModule belongs only to this subcomponent, so its configuration and
     * permission-request bindings exist only for MenuFragment.
     */
    @ContributesAndroidInjector(modules = [MenuFragmentModule::class])
    abstract fun menuFragment(): MenuFragment

    @ContributesAndroidInjector
    abstract fun menuAoFragment(): MenuAoFragment

    @BindsOptionalOf
    @CustomMenuSections
    abstract fun customLocalMenuSectionsProvider(): LocalMenuSectionsProvider
}
