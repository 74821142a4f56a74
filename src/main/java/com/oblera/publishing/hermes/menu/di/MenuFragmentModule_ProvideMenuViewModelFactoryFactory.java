/*
 * Supplies the MenuViewModelFactory by gathering seven inputs and passing them to the shared
 * MenuFragmentModule instance. The inputs are the menu screen configuration, MenuRepository,
 * WeatherWidgetViewModel, MenuRequiredFieldsResolver, Configuration, FreshFollow and
 * UiConfiguration. create stores the seven providers. get() reads every one in parameter order and
 * calls the static provideMenuViewModelFactory, which delegates to the module and rejects a null
 * result.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.configuration.menu.MenuScreenConfiguration;
import com.oblera.publishing.hermes.menu.menu.MenuViewModelFactory;
import com.oblera.publishing.hermes.menu.repository.MenuRepository;
import com.oblera.publishing.hermes.menu.resolver.MenuRequiredFieldsResolver;
import com.oblera.publishing.hermes.ui.common.follow.FreshFollow;
import com.oblera.publishing.weather.viewmodel.WeatherWidgetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MenuFragmentModule_ProvideMenuViewModelFactoryFactory implements Factory<MenuViewModelFactory> {
  private final Provider<MenuScreenConfiguration> menuConfigurationProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  /**
   * A view model instance is supplied as a plain dependency. The menu view model factory therefore
   * receives an already-built weather widget view model rather than creating one itself.
   */
  private final Provider<WeatherWidgetViewModel> weatherWidgetViewModelProvider;

  private final Provider<MenuRequiredFieldsResolver> menuRequiredFieldsResolverProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<FreshFollow> freshFollowProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  public MenuFragmentModule_ProvideMenuViewModelFactoryFactory(
      Provider<MenuScreenConfiguration> menuConfigurationProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewModelProvider,
      Provider<MenuRequiredFieldsResolver> menuRequiredFieldsResolverProvider,
      Provider<Configuration> configurationProvider, Provider<FreshFollow> freshFollowProvider,
      Provider<UiConfiguration> uiConfigurationProvider) {
    this.menuConfigurationProvider = menuConfigurationProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.weatherWidgetViewModelProvider = weatherWidgetViewModelProvider;
    this.menuRequiredFieldsResolverProvider = menuRequiredFieldsResolverProvider;
    this.configurationProvider = configurationProvider;
    this.freshFollowProvider = freshFollowProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public MenuViewModelFactory get() {
    // All seven providers are read left to right before the module method runs. If one throws, the
    // later ones are not read and no factory is produced.
    return provideMenuViewModelFactory(menuConfigurationProvider.get(), menuRepositoryProvider.get(), weatherWidgetViewModelProvider.get(), menuRequiredFieldsResolverProvider.get(), configurationProvider.get(), freshFollowProvider.get(), uiConfigurationProvider.get());
  }

  public static MenuFragmentModule_ProvideMenuViewModelFactoryFactory create(
      Provider<MenuScreenConfiguration> menuConfigurationProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<WeatherWidgetViewModel> weatherWidgetViewModelProvider,
      Provider<MenuRequiredFieldsResolver> menuRequiredFieldsResolverProvider,
      Provider<Configuration> configurationProvider, Provider<FreshFollow> freshFollowProvider,
      Provider<UiConfiguration> uiConfigurationProvider) {
    return new MenuFragmentModule_ProvideMenuViewModelFactoryFactory(menuConfigurationProvider, menuRepositoryProvider, weatherWidgetViewModelProvider, menuRequiredFieldsResolverProvider, configurationProvider, freshFollowProvider, uiConfigurationProvider);
  }

  /**
   * Usable without providers when all seven values are already at hand, for example in a test.
   */
  public static MenuViewModelFactory provideMenuViewModelFactory(
      MenuScreenConfiguration menuConfiguration, MenuRepository menuRepository,
      WeatherWidgetViewModel weatherWidgetViewModel,
      MenuRequiredFieldsResolver menuRequiredFieldsResolver, Configuration configuration,
      FreshFollow freshFollow, UiConfiguration uiConfiguration) {
    // A null from the module becomes a NullPointerException at this point, so get() either returns
    // a factory or throws.
    return Preconditions.checkNotNullFromProvides(MenuFragmentModule.INSTANCE.provideMenuViewModelFactory(menuConfiguration, menuRepository, weatherWidgetViewModel, menuRequiredFieldsResolver, configuration, freshFollow, uiConfiguration));
  }
}
