/*
 * Supplies the Drawer for the main activity. Each get() pulls a fresh value from all ten
 * dependency providers, passes them with the module to MainActivityModule.providesDrawer, and
 * rejects a null result. The static create() and providesDrawer() let a caller build the factory,
 * or call the module method directly with arguments it has already resolved. This class caches
 * nothing, so keeping one Drawer per scope depends on whatever wraps this factory.
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;

import com.oblera.publishing.hermes.auth.Authenticator;
import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.core.configuration.Configuration;
import com.oblera.publishing.hermes.core.rx.SchedulerProvider;
import com.oblera.publishing.hermes.new_ui.drawer.Drawer;
import com.oblera.publishing.hermes.new_ui.drawer.NavigationViewHeader;
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner;
import com.oblera.publishing.hermes.presentation.sectionmenu.SectionMenuPresenter;
import com.oblera.publishing.hermes.routing.Router;
import com.oblera.publishing.hermes.toolbar.ToolbarController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesDrawerFactory implements Factory<Drawer> {
  /**
   * The module instance does the real construction. It has to be held here because providesDrawer
   * is an instance method, whereas the other factories in this package call a static INSTANCE.
   */
  private final MainActivityModule module;

  /**
   * Each dependency is kept as a provider rather than a value, so it is looked up only when get()
   * runs and not when the graph is wired.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SectionMenuPresenter> sectionMenuPresenterProvider;

  private final Provider<ToolbarController> toolbarControllerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<LogicOwner> logicOwnerProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  private final Provider<NavigationViewHeader> navigationViewHeaderProvider;

  public MainActivityModule_ProvidesDrawerFactory(MainActivityModule module,
      Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider,
      Provider<SectionMenuPresenter> sectionMenuPresenterProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Router> routerProvider,
      Provider<Configuration> configurationProvider, Provider<LogicOwner> logicOwnerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<NavigationViewHeader> navigationViewHeaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.sectionMenuPresenterProvider = sectionMenuPresenterProvider;
    this.toolbarControllerProvider = toolbarControllerProvider;
    this.schedulerProvider = schedulerProvider;
    this.routerProvider = routerProvider;
    this.configurationProvider = configurationProvider;
    this.logicOwnerProvider = logicOwnerProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
    this.navigationViewHeaderProvider = navigationViewHeaderProvider;
  }

  @Override
  public Drawer get() {
    // Java evaluates these arguments left to right, so contextProvider.get() runs first and
    // navigationViewHeaderProvider.get() runs last. An exception from any provider stops the call
    // before the module is reached. Calling get() twice calls providesDrawer twice, which yields
    // two Drawers unless the module itself reuses one.
    return providesDrawer(module, contextProvider.get(), authenticatorProvider.get(), sectionMenuPresenterProvider.get(), toolbarControllerProvider.get(), schedulerProvider.get(), routerProvider.get(), configurationProvider.get(), logicOwnerProvider.get(), uiConfigurationProvider.get(), navigationViewHeaderProvider.get());
  }

  /**
   * Does the same as the constructor with the same argument order, for callers that wire factories
   * through a static method.
   */
  public static MainActivityModule_ProvidesDrawerFactory create(MainActivityModule module,
      Provider<Context> contextProvider, Provider<Authenticator> authenticatorProvider,
      Provider<SectionMenuPresenter> sectionMenuPresenterProvider,
      Provider<ToolbarController> toolbarControllerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Router> routerProvider,
      Provider<Configuration> configurationProvider, Provider<LogicOwner> logicOwnerProvider,
      Provider<UiConfiguration> uiConfigurationProvider,
      Provider<NavigationViewHeader> navigationViewHeaderProvider) {
    return new MainActivityModule_ProvidesDrawerFactory(module, contextProvider, authenticatorProvider, sectionMenuPresenterProvider, toolbarControllerProvider, schedulerProvider, routerProvider, configurationProvider, logicOwnerProvider, uiConfigurationProvider, navigationViewHeaderProvider);
  }

  /**
   * Lets code that already holds every dependency build a Drawer without going through providers.
   */
  public static Drawer providesDrawer(MainActivityModule instance, Context context,
      Authenticator authenticator, SectionMenuPresenter sectionMenuPresenter,
      ToolbarController toolbarController, SchedulerProvider schedulerProvider, Router router,
      Configuration configuration, LogicOwner logicOwner, UiConfiguration uiConfiguration,
      NavigationViewHeader navigationViewHeader) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, because a
    // provides method not marked nullable must never yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesDrawer(context, authenticator, sectionMenuPresenter, toolbarController, schedulerProvider, router, configuration, logicOwner, uiConfiguration, navigationViewHeader));
  }
}
