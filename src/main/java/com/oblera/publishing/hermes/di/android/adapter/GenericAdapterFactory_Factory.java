/*
 * Creates a GenericAdapterFactory around a provider of GenericAdapterComponent.Builder. get() and
 * newInstance pass the provider itself, not a value taken from it, so no builder is requested
 * while the factory is made.
 */
package com.oblera.publishing.hermes.di.android.adapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GenericAdapterFactory_Factory implements Factory<GenericAdapterFactory> {
  private final Provider<GenericAdapterComponent.Builder> componentProvider;

  public GenericAdapterFactory_Factory(
      Provider<GenericAdapterComponent.Builder> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public GenericAdapterFactory get() {
    return newInstance(componentProvider);
  }

  public static GenericAdapterFactory_Factory create(
      Provider<GenericAdapterComponent.Builder> componentProvider) {
    return new GenericAdapterFactory_Factory(componentProvider);
  }

  public static GenericAdapterFactory newInstance(
      javax.inject.Provider<GenericAdapterComponent.Builder> componentProvider) {
    // This accepts a javax.inject.Provider and is still handed the dagger.internal.Provider field,
    // because that type extends it. Each call builds a new GenericAdapterFactory.
    return new GenericAdapterFactory(componentProvider);
  }
}
