/*
 * Supplies the plain GenericAdapter: the screen's own item resolvers and its lifecycle go into it
 * unchanged, with no box resolver added.
 */
package com.oblera.publishing.hermes.di.android.adapter

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver

import dagger.Module
import dagger.Provides

@Module
object RenderingModule {

    @Provides
    fun provideGenericAdapter(
        lifecycle: Lifecycle,
        itemResolvers: List<@JvmSuppressWildcards ItemResolver>,
    ): GenericAdapter = GenericAdapter(itemResolvers, lifecycle)
}
