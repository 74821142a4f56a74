/*
 * Supplies the themed subcomponent's GenericAdapter from the lifecycle, the screen's item
 * resolvers and the box resolver. The `+` builds a new list, so the injected resolver list is not
 * changed.
 */
package com.oblera.publishing.hermes.di.android.adapter

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.hermes.flexbox.BoxItemResolver

import dagger.Module
import dagger.Provides

@Module
object ThemedGenericAdapterModule {

    /** The box resolver always goes after the screen's own resolvers. */
    @Provides
    fun provideGenericAdapter(
        lifecycle: Lifecycle,
        itemResolvers: List<@JvmSuppressWildcards ItemResolver>,
        boxItemResolver: BoxItemResolver,
    ): GenericAdapter = GenericAdapter(itemResolvers + listOf(boxItemResolver), lifecycle)
}
