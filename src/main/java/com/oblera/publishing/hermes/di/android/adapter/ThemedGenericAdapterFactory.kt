/*
 * Each call builds a fresh ThemedGenericAdapterComponent, binding the theme as a PageTheme, so
 * adapters never share graphs.
 */
package com.oblera.publishing.hermes.di.android.adapter

import com.oblera.publishing.adapter.GenericAdapter

import javax.inject.Inject
import javax.inject.Provider

class ThemedGenericAdapterFactory @Inject constructor(
    private val componentProvider: Provider<ThemedGenericAdapterComponent.Builder>,
) {
    /**
     * Without a theme, PageTheme(null) is bound.
     */
    fun createAdapter(theme: Any? = null): GenericAdapter =
        componentProvider.get()
            .pageTheme(PageTheme(theme))
            .build()
            .genericAdapter()
}
