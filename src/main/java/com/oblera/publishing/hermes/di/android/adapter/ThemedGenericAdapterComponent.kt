package com.oblera.publishing.hermes.di.android.adapter

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.di.android.adapter.flexbox.ThemedFlexboxModule

import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent

/**
 * Builds a GenericAdapter whose boxes render with the given page theme. Every build() makes a new
 * graph, so each adapter gets its own themed flexbox objects.
 */
@Subcomponent(
    modules = [
        ThemedFlexboxModule::class,
        ThemedGenericAdapterModule::class,
    ],
)
interface ThemedGenericAdapterComponent {

    fun genericAdapter(): GenericAdapter

    @Subcomponent.Builder
    abstract class Builder {
        @BindsInstance
        abstract fun pageTheme(theme: PageTheme): Builder

        abstract fun build(): ThemedGenericAdapterComponent
    }

    /**
     * Installing this module in a parent lets the parent inject the Builder.
     */
    @Module(subcomponents = [ThemedGenericAdapterComponent::class])
    interface InstallationModule
}
