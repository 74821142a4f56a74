/*
 * Creates a ThemedGenericAdapterFactory around a provider of
 * ThemedGenericAdapterComponent.Builder, in the same way GenericAdapterFactory_Factory does for
 * the plain component. The provider is handed over unresolved, so no builder is requested while
 * the factory is made.
 */
package com.oblera.publishing.hermes.di.android.adapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemedGenericAdapterFactory_Factory implements Factory<ThemedGenericAdapterFactory> {
  private final Provider<ThemedGenericAdapterComponent.Builder> componentProvider;

  public ThemedGenericAdapterFactory_Factory(
      Provider<ThemedGenericAdapterComponent.Builder> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public ThemedGenericAdapterFactory get() {
    // Each call returns a new ThemedGenericAdapterFactory, and this class keeps no reference to
    // it.
    return newInstance(componentProvider);
  }

  public static ThemedGenericAdapterFactory_Factory create(
      Provider<ThemedGenericAdapterComponent.Builder> componentProvider) {
    return new ThemedGenericAdapterFactory_Factory(componentProvider);
  }

  public static ThemedGenericAdapterFactory newInstance(
      javax.inject.Provider<ThemedGenericAdapterComponent.Builder> componentProvider) {
    return new ThemedGenericAdapterFactory(componentProvider);
  }
}
