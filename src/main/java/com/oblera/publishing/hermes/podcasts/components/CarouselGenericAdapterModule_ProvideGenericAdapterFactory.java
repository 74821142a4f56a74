/*
 * Supplies a GenericAdapter for carousels by collecting a Lifecycle, a list of item resolvers,
 * preloaders and a RecyclerView measurer from providers and handing them to
 * CarouselGenericAdapterModule.INSTANCE. get and the static provideGenericAdapter share one path:
 * get fetches the values, and the static method delegates and null-checks the result. create and
 * the constructor both just store the four providers.
 */
package com.oblera.publishing.hermes.podcasts.components;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.GenericAdapter;
import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.adapter.RecyclerViewMeasurer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CarouselGenericAdapterModule_ProvideGenericAdapterFactory implements Factory<GenericAdapter> {
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * The resolver list comes from its own provider, so the list that provider yields on a given get
   * is the one passed into the adapter.
   */
  private final Provider<List<ItemResolver>> itemResolversProvider;

  private final Provider<GenericAdapter.PreLoaders> preLoadersProvider;

  private final Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider;

  public CarouselGenericAdapterModule_ProvideGenericAdapterFactory(
      Provider<Lifecycle> lifecycleProvider,
      Provider<List<ItemResolver>> itemResolversProvider,
      Provider<GenericAdapter.PreLoaders> preLoadersProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.itemResolversProvider = itemResolversProvider;
    this.preLoadersProvider = preLoadersProvider;
    this.recyclerViewMeasurerProvider = recyclerViewMeasurerProvider;
  }

  @Override
  public GenericAdapter get() {
    // Takes one value from each provider per call, fetched left to right from lifecycle to
    // measurer; no adapter is kept between calls.
    return provideGenericAdapter(lifecycleProvider.get(), itemResolversProvider.get(), preLoadersProvider.get(), recyclerViewMeasurerProvider.get());
  }

  public static CarouselGenericAdapterModule_ProvideGenericAdapterFactory create(
      Provider<Lifecycle> lifecycleProvider,
      Provider<List<ItemResolver>> itemResolversProvider,
      Provider<GenericAdapter.PreLoaders> preLoadersProvider,
      Provider<RecyclerViewMeasurer> recyclerViewMeasurerProvider) {
    return new CarouselGenericAdapterModule_ProvideGenericAdapterFactory(lifecycleProvider, itemResolversProvider, preLoadersProvider, recyclerViewMeasurerProvider);
  }

  public static GenericAdapter provideGenericAdapter(Lifecycle lifecycle,
      List<ItemResolver> itemResolvers, GenericAdapter.PreLoaders preLoaders,
      RecyclerViewMeasurer recyclerViewMeasurer) {
    // A null adapter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CarouselGenericAdapterModule.INSTANCE.provideGenericAdapter(lifecycle, itemResolvers, preLoaders, recyclerViewMeasurer));
  }
}
