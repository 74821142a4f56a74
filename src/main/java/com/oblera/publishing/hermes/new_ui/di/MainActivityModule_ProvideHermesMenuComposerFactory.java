/*
 * Builds the HermesMenuComposer by delegating to a MainActivityModule instance supplied at
 * construction. Each get() resolves the Context, UiConfiguration and Router providers, then calls
 * the module's provideHermesMenuComposer with them. A null result is rejected, and no value is
 * cached between calls.
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.new_ui.toolbar.HermesMenuComposer;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideHermesMenuComposerFactory implements Factory<HermesMenuComposer> {
  /**
   * The module object is held by reference, unlike the launch-initializer factories that use a
   * static INSTANCE. Any state the module carries is therefore shared by every get() on this
   * factory.
   */
  private final MainActivityModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<Router> routerProvider;

  public MainActivityModule_ProvideHermesMenuComposerFactory(MainActivityModule module,
      Provider<Context> contextProvider, Provider<UiConfiguration> uiConfigurationProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public HermesMenuComposer get() {
    // The three providers are queried fresh on each call, so the Context and Router may differ
    // between calls if their bindings are unscoped.
    return provideHermesMenuComposer(module, contextProvider.get(), uiConfigurationProvider.get(), routerProvider.get());
  }

  public static MainActivityModule_ProvideHermesMenuComposerFactory create(
      MainActivityModule module, Provider<Context> contextProvider,
      Provider<UiConfiguration> uiConfigurationProvider, Provider<Router> routerProvider) {
    return new MainActivityModule_ProvideHermesMenuComposerFactory(module, contextProvider, uiConfigurationProvider, routerProvider);
  }

  public static HermesMenuComposer provideHermesMenuComposer(MainActivityModule instance,
      Context context, UiConfiguration uiConfiguration, Router router) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHermesMenuComposer(context, uiConfiguration, router));
  }
}
