/*
 * Supplies a TabBarController by pulling the optional tab-bar config provider, the TabFragment and
 * the SchedulerProvider from their providers on each get(), then passing them to
 * TabFragmentModule.provideTabBarController. The static create builds the factory from the module
 * instance and the three providers. The static provideTabBarController can be called directly with
 * values already at hand.
 */
package com.oblera.publishing.hermes.new_ui.di.android.frontpage;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.new_ui.tabs.TabBarConfigProvider;
import com.oblera.publishing.hermes.new_ui.tabs.TabBarController;
import com.oblera.publishing.hermes.new_ui.tabs.TabFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabFragmentModule_ProvideTabBarControllerFactory implements Factory<TabBarController> {
  private final TabFragmentModule module;

  /**
   * Wrapped in Optional so the binding may be absent; the Optional itself is passed on unchanged.
   */
  private final Provider<Optional<TabBarConfigProvider>> tabBarConfigProvider;

  private final Provider<TabFragment> tabFragmentProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TabFragmentModule_ProvideTabBarControllerFactory(TabFragmentModule module,
      Provider<Optional<TabBarConfigProvider>> tabBarConfigProvider,
      Provider<TabFragment> tabFragmentProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.tabBarConfigProvider = tabBarConfigProvider;
    this.tabFragmentProvider = tabFragmentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TabBarController get() {
    // Nothing is cached here: each call fetches all three inputs again and asks the module for a
    // new controller, so any scoping comes from whatever wraps this factory.
    return provideTabBarController(module, tabBarConfigProvider.get(), tabFragmentProvider.get(), schedulerProvider.get());
  }

  public static TabFragmentModule_ProvideTabBarControllerFactory create(TabFragmentModule module,
      Provider<Optional<TabBarConfigProvider>> tabBarConfigProvider,
      Provider<TabFragment> tabFragmentProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new TabFragmentModule_ProvideTabBarControllerFactory(module, tabBarConfigProvider, tabFragmentProvider, schedulerProvider);
  }

  public static TabBarController provideTabBarController(TabFragmentModule instance,
      Optional<TabBarConfigProvider> tabBarConfigProvider, TabFragment tabFragment,
      SchedulerProvider schedulerProvider) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTabBarController(tabBarConfigProvider, tabFragment, schedulerProvider));
  }
}
