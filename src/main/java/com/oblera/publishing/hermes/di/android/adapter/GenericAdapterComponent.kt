package com.oblera.publishing.hermes.di.android.adapter

import com.oblera.publishing.adapter.GenericAdapter

import dagger.Module
import dagger.Subcomponent

/**
 * Builds a GenericAdapter from the screen's own item resolvers, without boxes or theme. Every
 * build() makes a new graph, so each adapter is its own.
 */
@Subcomponent(modules = [RenderingModule::class])
interface GenericAdapterComponent {

    fun genericAdapter(): GenericAdapter

    @Subcomponent.Builder
    abstract class Builder {
        abstract fun build(): GenericAdapterComponent
    }

    /**
     * Installing this module in a parent lets the parent inject the Builder.
     */
    @Module(subcomponents = [GenericAdapterComponent::class])
    interface InstallationModule
}
