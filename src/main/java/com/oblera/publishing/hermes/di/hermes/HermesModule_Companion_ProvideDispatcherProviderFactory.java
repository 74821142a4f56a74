/*
 * Supplies the coroutine dispatcher binding: get() and the static provideDispatcherProvider both
 * call HermesModule.Companion.provideDispatcherProvider, which builds a new
 * AndroidDispatcherProvider on each call, as the binding has no scope.
 */
package com.oblera.publishing.hermes.di.hermes;

import com.oblera.publishing.hermes.coroutines.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies and keeps no state, so one shared instance serves every caller.
 */
public final class HermesModule_Companion_ProvideDispatcherProviderFactory implements Factory<DispatcherProvider> {
  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider();
  }

  public static HermesModule_Companion_ProvideDispatcherProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProvider provideDispatcherProvider() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(HermesModule.Companion.provideDispatcherProvider());
  }

  /**
   * The holder class loads on the first create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final HermesModule_Companion_ProvideDispatcherProviderFactory INSTANCE = new HermesModule_Companion_ProvideDispatcherProviderFactory();
  }
}
