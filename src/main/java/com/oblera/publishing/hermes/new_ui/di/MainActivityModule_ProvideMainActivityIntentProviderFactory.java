/*
 * Supplies a MainActivityIntentProvider straight from the held MainActivityModule with no other
 * dependencies. Each get() calls the module method again and rejects a null result.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.MainActivityIntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainActivityIntentProviderFactory implements Factory<MainActivityIntentProvider> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainActivityIntentProviderFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivityIntentProvider get() {
    // With no providers to resolve, the result depends only on the module instance passed to the
    // constructor.
    return provideMainActivityIntentProvider(module);
  }

  public static MainActivityModule_ProvideMainActivityIntentProviderFactory create(
      MainActivityModule module) {
    return new MainActivityModule_ProvideMainActivityIntentProviderFactory(module);
  }

  public static MainActivityIntentProvider provideMainActivityIntentProvider(
      MainActivityModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainActivityIntentProvider());
  }
}
