/*
 * Dagger factory for the menu screen's MenuScreenConfiguration, which MenuFragmentModule.INSTANCE
 * builds with no inputs. create() hands out one shared factory, but get() calls the module every
 * time.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the menu screen's configuration; it takes no dependencies, so one instance serves all.
 */
public final class MenuFragmentModule_ProvideMenuScreenConfigurationFactory implements Factory<MenuScreenConfiguration> {
  @Override
  public MenuScreenConfiguration get() {
    return provideMenuScreenConfiguration();
  }

  public static MenuFragmentModule_ProvideMenuScreenConfigurationFactory create() {
    // The holder class loads only on the first create() call, so the JVM initialises INSTANCE
    // lazily and once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static MenuScreenConfiguration provideMenuScreenConfiguration() {
    // A null from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.provideMenuScreenConfiguration());
  }

  private static final class InstanceHolder {
    private static final MenuFragmentModule_ProvideMenuScreenConfigurationFactory INSTANCE = new MenuFragmentModule_ProvideMenuScreenConfigurationFactory();
  }
}
