/*
 * Supplies a DispatcherProvider from CoroutinesModule.INSTANCE; because the factory has no
 * dependencies, create hands out one shared factory object.
 */
package com.oblera.publishing.hermes.di.coroutines;

import com.oblera.publishing.hermes.core.coroutines.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutinesModule_ProvidesDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return providesDispatcherProvider();
  }

  public static CoroutinesModule_ProvidesDispatcherProviderFactory create() {
    // Returns the holder's instance instead of allocating, since a factory with no fields behaves
    // identically in every copy.
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider providesDispatcherProvider() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesDispatcherProvider());
  }

  /**
   * Initialised only when INSTANCE is first read, once, under the JVM's class initialisation.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvidesDispatcherProviderFactory INSTANCE = new CoroutinesModule_ProvidesDispatcherProviderFactory();
  }
}
