/*
 * Builds one GenericAdapter per call: each call draws a fresh subcomponent builder, binds the
 * theme wrapped in PageTheme even when it is null, and takes the adapter from the new component.
 */
package com.oblera.publishing.hermes.di.android.article.adapter

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.hermes.di.android.adapter.PageTheme

import javax.inject.Inject
import javax.inject.Provider

class ArticleGenericAdapterFactory @Inject constructor(
    private val componentProvider: Provider<ArticleGenericAdapterComponent.Builder>,
) {
    fun createAdapter(theme: Any? = null): GenericAdapter {
        return componentProvider.get()
            .pageTheme(PageTheme(theme))
            .build()
            .genericAdapter()
    }
}
