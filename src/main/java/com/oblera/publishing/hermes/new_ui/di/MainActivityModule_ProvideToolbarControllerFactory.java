/*
 * Creates the activity's ToolbarController. create() or the constructor stores the module instance
 * and two providers. Each get() resolves the MainActivity and the ToolbarConfigurationProvider,
 * then has the module wrap them in a new ActivityToolbarController.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.toolbar.ToolbarController;
import com.oblera.publishing.hermes.toolbar.configuration.ToolbarConfigurationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityModule_ProvideToolbarControllerFactory implements Factory<ToolbarController> {
  /**
   * Needed because MainActivityModule is a class whose provide methods are instance members.
   */
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  /**
   * A Provider of the ToolbarConfigurationProvider, despite the field's name.
   */
  private final Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider;

  public MainActivityModule_ProvideToolbarControllerFactory(MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.toolbarConfigurationProvider = toolbarConfigurationProvider;
  }

  @Override
  public ToolbarController get() {
    // Resolves both providers on every call, so two calls give two controllers.
    return provideToolbarController(module, mainActivityProvider.get(), toolbarConfigurationProvider.get());
  }

  public static MainActivityModule_ProvideToolbarControllerFactory create(MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<ToolbarConfigurationProvider> toolbarConfigurationProvider) {
    return new MainActivityModule_ProvideToolbarControllerFactory(module, mainActivityProvider, toolbarConfigurationProvider);
  }

  public static ToolbarController provideToolbarController(MainActivityModule instance, MainActivity mainActivity, ToolbarConfigurationProvider toolbarConfigurationProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideToolbarController(mainActivity, toolbarConfigurationProvider));
  }
}
