/*
 * Supplies the Lifecycle of the very fragment being injected, so objects in its subcomponent can
 * follow it.
 */
package com.oblera.publishing.hermes.nonolist.di

import androidx.lifecycle.Lifecycle
import com.oblera.publishing.hermes.nonolist.NoNoListFragment
import dagger.Module
import dagger.Provides

@Module
class NoNoListFragmentModule {
    @Provides
    fun provideLifecycle(fragment: NoNoListFragment): Lifecycle = fragment.lifecycle
}
