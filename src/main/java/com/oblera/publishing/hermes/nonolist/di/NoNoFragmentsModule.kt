/*
 * Contributes an Android injector for NoNoListFragment whose subcomponent installs
 * NoNoListFragmentModule, so that module's bindings reach only this fragment.
 */
package com.oblera.publishing.hermes.nonolist.di

import com.oblera.publishing.hermes.nonolist.NoNoListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class NoNoFragmentsModule {
    @ContributesAndroidInjector(modules = [NoNoListFragmentModule::class])
    abstract fun noNoListFragment(): NoNoListFragment
}
