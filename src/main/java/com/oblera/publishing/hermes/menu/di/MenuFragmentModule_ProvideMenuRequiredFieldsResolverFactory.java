/*
 * Supplies a MenuRequiredFieldsResolver made by the shared MenuFragmentModule instance from the
 * menu screen configuration and the ExperimentManager. get() reads both providers and passes the
 * values to the static provideMenuRequiredFieldsResolver, which asks the module for the resolver
 * and rejects a null result.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration;
import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.menu.resolver.MenuRequiredFieldsResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MenuFragmentModule_ProvideMenuRequiredFieldsResolverFactory implements Factory<MenuRequiredFieldsResolver> {
  private final Provider<MenuScreenConfiguration> menuScreenConfigurationProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  public MenuFragmentModule_ProvideMenuRequiredFieldsResolverFactory(
      Provider<MenuScreenConfiguration> menuScreenConfigurationProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.menuScreenConfigurationProvider = menuScreenConfigurationProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public MenuRequiredFieldsResolver get() {
    // Both providers are read before the module is called. If either one throws, the module method
    // never runs.
    return provideMenuRequiredFieldsResolver(menuScreenConfigurationProvider.get(), experimentManagerProvider.get());
  }

  public static MenuFragmentModule_ProvideMenuRequiredFieldsResolverFactory create(
      Provider<MenuScreenConfiguration> menuScreenConfigurationProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new MenuFragmentModule_ProvideMenuRequiredFieldsResolverFactory(menuScreenConfigurationProvider, experimentManagerProvider);
  }

  public static MenuRequiredFieldsResolver provideMenuRequiredFieldsResolver(
      MenuScreenConfiguration menuScreenConfiguration, ExperimentManager experimentManager) {
    // A null from the module causes a NullPointerException here rather than a later failure in
    // code that uses the resolver.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.provideMenuRequiredFieldsResolver(menuScreenConfiguration, experimentManager));
  }
}
