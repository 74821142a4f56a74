/*
 * Dagger factory for the TakeoverAdFragmentFactory binding: get() reads an Optional brand factory
 * from its provider and passes it, present or empty, to AdsModule, whose result must not be null.
 * Each get() repeats the lookup and the module call, since this class stores only the provider.
 */
package com.oblera.publishing.hermes.advertising.di;

import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.util.Optional;

public final class AdsModule_ProvideTakeoverAdFragmentFactoryFactory implements Factory<TakeoverAdFragmentFactory> {
  /**
   * Holds the Optional, not the factory; an empty Optional still reaches the module.
   */
  private final Provider<Optional<TakeoverAdFragmentFactory>> customTakeoverAdFragmentFactoryProvider;

  public AdsModule_ProvideTakeoverAdFragmentFactoryFactory(Provider<Optional<TakeoverAdFragmentFactory>> customTakeoverAdFragmentFactoryProvider) {
    this.customTakeoverAdFragmentFactoryProvider = customTakeoverAdFragmentFactoryProvider;
  }

  @Override
  public TakeoverAdFragmentFactory get() {
    return provideTakeoverAdFragmentFactory(customTakeoverAdFragmentFactoryProvider.get());
  }

  public static AdsModule_ProvideTakeoverAdFragmentFactoryFactory create(javax.inject.Provider<Optional<TakeoverAdFragmentFactory>> customTakeoverAdFragmentFactoryProvider) {
    // Adapts the javax.inject provider; the overload below accepts a Dagger provider unchanged.
    return new AdsModule_ProvideTakeoverAdFragmentFactoryFactory(Providers.asDaggerProvider(customTakeoverAdFragmentFactoryProvider));
  }

  public static AdsModule_ProvideTakeoverAdFragmentFactoryFactory create(Provider<Optional<TakeoverAdFragmentFactory>> customTakeoverAdFragmentFactoryProvider) {
    return new AdsModule_ProvideTakeoverAdFragmentFactoryFactory(customTakeoverAdFragmentFactoryProvider);
  }

  public static TakeoverAdFragmentFactory provideTakeoverAdFragmentFactory(Optional<TakeoverAdFragmentFactory> customTakeoverAdFragmentFactory) {
    // Throws NullPointerException on a null module result instead of returning it.
    return Preconditions.checkNotNullFromProvides(AdsModule.INSTANCE.provideTakeoverAdFragmentFactory(customTakeoverAdFragmentFactory));
  }
}
