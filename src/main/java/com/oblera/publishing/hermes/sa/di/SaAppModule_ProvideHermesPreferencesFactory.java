/*
 * Supplies HermesPreferences, built by the module's shared INSTANCE from an Android Context. The
 * Context is resolved through a Dagger provider on each get.
 */
package com.oblera.publishing.hermes.sa.di;

import android.content.Context;

import com.oblera.publishing.hermes.core.preferences.HermesPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SaAppModule_ProvideHermesPreferencesFactory implements Factory<HermesPreferences> {
  private final Provider<Context> contextProvider;

  public SaAppModule_ProvideHermesPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HermesPreferences get() {
    return provideHermesPreferences(contextProvider.get());
  }

  /**
   * Accepts a plain javax.inject provider and wraps it with Providers.asDaggerProvider, so the
   * field always holds the Dagger Provider type.
   */
  public static SaAppModule_ProvideHermesPreferencesFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new SaAppModule_ProvideHermesPreferencesFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Takes a provider that is already the Dagger type and stores it without wrapping.
   */
  public static SaAppModule_ProvideHermesPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new SaAppModule_ProvideHermesPreferencesFactory(contextProvider);
  }

  public static HermesPreferences provideHermesPreferences(Context context) {
    // A null result throws NullPointerException instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideHermesPreferences(context));
  }
}
