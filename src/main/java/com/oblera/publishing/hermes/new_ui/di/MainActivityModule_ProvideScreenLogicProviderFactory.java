/*
 * Supplies the ScreenLogicProvider by gathering seven dependencies and passing them to the held
 * MainActivityModule's provideScreenLogicProvider. The dependencies are the activity, drawer, UI
 * configuration, optional newsfeed plugin, direct-action handler, router and front-page section
 * resolver. The constructor only stores their providers. Each get() resolves all seven in declared
 * order and then calls the module, whose result must not be null. No value is cached, so every
 * get() repeats all seven lookups and the module call.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.google.common.base.Optional;
import com.oblera.publishing.hermes.DirectActionHandler;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver;
import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.new_ui.drawer.Drawer;
import com.oblera.publishing.hermes.new_ui.logic.ScreenLogicProvider;
import com.oblera.publishing.hermes.newsfeed.NewsfeedLogicPlugin;
import com.oblera.publishing.hermes.routing.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideScreenLogicProviderFactory implements Factory<ScreenLogicProvider> {
  /**
   * The module instance whose method builds the result, shared by all calls on this factory.
   */
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<Drawer> drawerProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  /**
   * Supplies a Guava Optional that may be absent. Absence is passed through to the module as is.
   */
  private final Provider<Optional<NewsfeedLogicPlugin>> newsfeedLogicPluginProvider;

  private final Provider<DirectActionHandler> directActionHandlerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<FrontPageSectionResolver> frontPageSectionResolverProvider;

  /**
   * The parameter order here matches the fields and the static create method. Callers must keep
   * them aligned, because several parameters share the Provider shape and differ only in type
   * argument.
   */
  public MainActivityModule_ProvideScreenLogicProviderFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider, Provider<Drawer> drawerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<Optional<NewsfeedLogicPlugin>> newsfeedLogicPluginProvider,
      Provider<DirectActionHandler> directActionHandlerProvider, Provider<Router> routerProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.drawerProvider = drawerProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.newsfeedLogicPluginProvider = newsfeedLogicPluginProvider;
    this.directActionHandlerProvider = directActionHandlerProvider;
    this.routerProvider = routerProvider;
    this.frontPageSectionResolverProvider = frontPageSectionResolverProvider;
  }

  @Override
  public ScreenLogicProvider get() {
    // Each of the seven providers is resolved left to right before the module runs. An exception
    // from any provider stops the call, and the providers after it are not queried.
    return provideScreenLogicProvider(module, mainActivityProvider.get(), drawerProvider.get(), uiConfigurationProvider.get(), newsfeedLogicPluginProvider.get(), directActionHandlerProvider.get(), routerProvider.get(), frontPageSectionResolverProvider.get());
  }

  public static MainActivityModule_ProvideScreenLogicProviderFactory create(
      MainActivityModule module, Provider<MainActivity> mainActivityProvider,
      Provider<Drawer> drawerProvider, Provider<UiConfiguration> uiConfigurationProvider,
      Provider<Optional<NewsfeedLogicPlugin>> newsfeedLogicPluginProvider,
      Provider<DirectActionHandler> directActionHandlerProvider, Provider<Router> routerProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    // Takes the same arguments as the constructor and forwards them unchanged.
    return new MainActivityModule_ProvideScreenLogicProviderFactory(module, mainActivityProvider, drawerProvider, uiConfigurationProvider, newsfeedLogicPluginProvider, directActionHandlerProvider, routerProvider, frontPageSectionResolverProvider);
  }

  public static ScreenLogicProvider provideScreenLogicProvider(MainActivityModule instance,
      MainActivity mainActivity, Drawer drawer, UiConfiguration uiConfiguration,
      Optional<NewsfeedLogicPlugin> newsfeedLogicPlugin,
      DirectActionHandler directActionHandler, Router router,
      FrontPageSectionResolver frontPageSectionResolver) {
    // The module receives the seven values positionally. checkNotNullFromProvides throws a
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenLogicProvider(mainActivity, drawer, uiConfiguration, newsfeedLogicPlugin, directActionHandler, router, frontPageSectionResolver));
  }
}
