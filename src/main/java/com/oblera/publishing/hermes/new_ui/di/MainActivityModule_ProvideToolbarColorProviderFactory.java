/*
 * Supplies the DefaultToolbarStyleProvider by passing a Context and the UiConfiguration to the
 * held MainActivityModule's provideToolbarColorProvider. The result is checked for null on each
 * get() call, and nothing is cached.
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.toolbar.DefaultToolbarStyleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The method names mention a color provider, but the value bound in the graph is a
 * DefaultToolbarStyleProvider.
 */
public final class MainActivityModule_ProvideToolbarColorProviderFactory implements Factory<DefaultToolbarStyleProvider> {
  private final MainActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  public MainActivityModule_ProvideToolbarColorProviderFactory(MainActivityModule module,
      Provider<Context> contextProvider, Provider<UiConfiguration> uiConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public DefaultToolbarStyleProvider get() {
    // Both providers are resolved on every call, Context first.
    return provideToolbarColorProvider(module, contextProvider.get(), uiConfigurationProvider.get());
  }

  public static MainActivityModule_ProvideToolbarColorProviderFactory create(
      MainActivityModule module, Provider<Context> contextProvider,
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new MainActivityModule_ProvideToolbarColorProviderFactory(module, contextProvider, uiConfigurationProvider);
  }

  public static DefaultToolbarStyleProvider provideToolbarColorProvider(MainActivityModule instance,
      Context context, UiConfiguration uiConfiguration) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideToolbarColorProvider(context, uiConfiguration));
  }
}
