/*
 * Dagger factory that assembles a GenericAdapter for articles. It holds five providers: a
 * Lifecycle, a list of item resolvers, a BoxItemResolver, the adapter's PreLoaders and a
 * RecyclerViewMeasurer. On each get it resolves all five and passes them to
 * ArticleGenericAdapterModule.INSTANCE through the static provideGenericAdapter. That static
 * method can also be called directly with values that are already resolved.
 */
package com.oblera.publishing.hermes.di.android.article.adapter;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.GenericAdapter;
import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.adapter.RecyclerViewMeasurer;
import com.oblera.publishing.hermes.flexbox.BoxItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ArticleGenericAdapterModule_ProvideGenericAdapterFactory implements Factory<GenericAdapter> {
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * A single provider yields the whole list; the module receives it as one value, not element by
   * element.
   */
  private final Provider<List<ItemResolver>> itemResolversProvider;

  private final Provider<BoxItemResolver> boxItemResolverProvider;

  private final Provider<GenericAdapter.PreLoaders> preLoadersProvider;

  private final Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider;

  public ArticleGenericAdapterModule_ProvideGenericAdapterFactory(
      Provider<Lifecycle> lifecycleProvider,
      Provider<List<ItemResolver>> itemResolversProvider,
      Provider<BoxItemResolver> boxItemResolverProvider,
      Provider<GenericAdapter.PreLoaders> preLoadersProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.itemResolversProvider = itemResolversProvider;
    this.boxItemResolverProvider = boxItemResolverProvider;
    this.preLoadersProvider = preLoadersProvider;
    this.recyclerViewMeasurerProvider = recyclerViewMeasurerProvider;
  }

  @Override
  public GenericAdapter get() {
    // Providers are resolved left to right in the same order as the module method's parameters, so
    // this call builds a new adapter only if the module does.
    return provideGenericAdapter(lifecycleProvider.get(), itemResolversProvider.get(), boxItemResolverProvider.get(), preLoadersProvider.get(), recyclerViewMeasurerProvider.get());
  }

  /**
   * Entry point used by the component to wire the five providers; it stores them without resolving
   * any of them.
   */
  public static ArticleGenericAdapterModule_ProvideGenericAdapterFactory create(
      Provider<Lifecycle> lifecycleProvider,
      Provider<List<ItemResolver>> itemResolversProvider,
      Provider<BoxItemResolver> boxItemResolverProvider,
      Provider<GenericAdapter.PreLoaders> preLoadersProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    return new ArticleGenericAdapterModule_ProvideGenericAdapterFactory(lifecycleProvider, itemResolversProvider, boxItemResolverProvider, preLoadersProvider, recyclerViewMeasurerProvider);
  }

  public static GenericAdapter provideGenericAdapter(Lifecycle lifecycle,
      List<ItemResolver> itemResolvers, BoxItemResolver boxItemResolver, GenericAdapter.PreLoaders preLoaders,
      RecyclerViewMeasurer recyclerViewMeasurer) {
    // A null from the module is turned into a NullPointerException here instead of being handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(ArticleGenericAdapterModule.INSTANCE.provideGenericAdapter(lifecycle, itemResolvers, boxItemResolver, preLoaders, recyclerViewMeasurer));
  }
}
