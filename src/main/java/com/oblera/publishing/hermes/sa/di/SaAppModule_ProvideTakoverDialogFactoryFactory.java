/*
 * Supplies the takeover ad dialog fragment factory. The provision takes no inputs, so create hands
 * out one shared factory instance, and each get asks the module for the value and null-checks it.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.advertising.takeover.TakeoverAdDialogFragmentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideTakoverDialogFactoryFactory implements Factory<TakeoverAdDialogFragmentFactory> {
  @Override
  public TakeoverAdDialogFragmentFactory get() {
    return provideTakoverDialogFactory();
  }

  public static SaAppModule_ProvideTakoverDialogFactoryFactory create() {
    // InstanceHolder is initialised only on first access, so the shared factory is built lazily
    // and exactly once under the JVM's class-initialisation guarantees.
    return InstanceHolder.INSTANCE;
  }

  public static TakeoverAdDialogFragmentFactory provideTakoverDialogFactory() {
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideTakoverDialogFactory());
  }

  private static final class InstanceHolder {
    private static final SaAppModule_ProvideTakoverDialogFactoryFactory INSTANCE = new SaAppModule_ProvideTakoverDialogFactoryFactory();
  }
}
