/*
 * Supplies a GenericAdapter from ThemedGenericAdapterModule, which takes the same Lifecycle and
 * ItemResolver list as RenderingModule plus a BoxItemResolver. BoxItemResolver is the type
 * produced by ThemedFlexboxModule_ProvideBoxItemResolverFactory. get() fetches all three values
 * and passes them through the static provideGenericAdapter, which calls the module's shared
 * INSTANCE and rejects a null result.
 */
package com.oblera.publishing.hermes.di.android.adapter;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.adapter.GenericAdapter;
import com.oblera.publishing.adapter.ItemResolver;
import com.oblera.publishing.hermes.flexbox.BoxItemResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class ThemedGenericAdapterModule_ProvideGenericAdapterFactory implements Factory<GenericAdapter> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<List<ItemResolver>> itemResolversProvider;

  private final Provider<BoxItemResolver> boxItemResolverProvider;

  public ThemedGenericAdapterModule_ProvideGenericAdapterFactory(
      Provider<Lifecycle> lifecycleProvider, Provider<List<ItemResolver>> itemResolversProvider,
      Provider<BoxItemResolver> boxItemResolverProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.itemResolversProvider = itemResolversProvider;
    this.boxItemResolverProvider = boxItemResolverProvider;
  }

  @Override
  public GenericAdapter get() {
    // The providers are called in argument order: lifecycle, resolver list, then box resolver. If
    // one throws, the later ones are not called and no adapter is built.
    return provideGenericAdapter(lifecycleProvider.get(), itemResolversProvider.get(), boxItemResolverProvider.get());
  }

  public static ThemedGenericAdapterModule_ProvideGenericAdapterFactory create(
      Provider<Lifecycle> lifecycleProvider, Provider<List<ItemResolver>> itemResolversProvider,
      Provider<BoxItemResolver> boxItemResolverProvider) {
    return new ThemedGenericAdapterModule_ProvideGenericAdapterFactory(lifecycleProvider, itemResolversProvider, boxItemResolverProvider);
  }

  public static GenericAdapter provideGenericAdapter(Lifecycle lifecycle,
      List<ItemResolver> itemResolvers, BoxItemResolver boxItemResolver) {
    // A null from the module is turned into a NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(ThemedGenericAdapterModule.INSTANCE.provideGenericAdapter(lifecycle, itemResolvers, boxItemResolver));
  }
}
