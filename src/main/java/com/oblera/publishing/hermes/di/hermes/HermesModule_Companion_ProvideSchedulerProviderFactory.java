/*
 * Supplies the Rx scheduler binding: get() and the static provideSchedulerProvider both call
 * HermesModule.Companion.provideSchedulerProvider, which returns a new AndroidSchedulerProvider
 * each time, as the binding has no scope.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.core.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies and keeps no state, so one shared instance serves every caller.
 */
public final class HermesModule_Companion_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static HermesModule_Companion_ProvideSchedulerProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider provideSchedulerProvider() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(HermesModule.Companion.provideSchedulerProvider());
  }

  /**
   * Loaded on the first create(), which builds INSTANCE lazily.
   */
  private static final class InstanceHolder {
    private static final HermesModule_Companion_ProvideSchedulerProviderFactory INSTANCE = new HermesModule_Companion_ProvideSchedulerProviderFactory();
  }
}
