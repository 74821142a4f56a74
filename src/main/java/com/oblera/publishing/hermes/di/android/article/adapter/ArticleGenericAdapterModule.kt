/*
 * Provides the article subcomponent's GenericAdapter, taking its lifecycle, resolvers, preloaders
 * and measurer from the graph.
 */
package com.oblera.publishing.hermes.di.android.article.adapter

import androidx.lifecycle.Lifecycle

import com.oblera.publishing.adapter.GenericAdapter
import com.oblera.publishing.adapter.ItemResolver
import com.oblera.publishing.adapter.RecyclerViewMeasurer
import com.oblera.publishing.hermes.flexbox.BoxItemResolver

import dagger.Module
import dagger.Provides

@Module
object ArticleGenericAdapterModule {
    /**
     * BoxItemResolver is appended after the injected resolvers, so it is always last in the list
     * passed on; the wildcard annotation keeps the List key matching a List<ItemResolver> binding.
     */
    @Provides
    fun provideGenericAdapter(
        lifecycle: Lifecycle,
        itemResolvers: List<@JvmSuppressWildcards ItemResolver>,
        boxItemResolver: BoxItemResolver,
        preLoaders: GenericAdapter.PreLoaders,
        recyclerViewMeasurer: RecyclerViewMeasurer,
    ): GenericAdapter =
        GenericAdapter(
            itemResolvers = itemResolvers + listOf(boxItemResolver),
            lifecycle = lifecycle,
            preLoaders = preLoaders,
            recyclerViewMeasurer = recyclerViewMeasurer,
        )
}
