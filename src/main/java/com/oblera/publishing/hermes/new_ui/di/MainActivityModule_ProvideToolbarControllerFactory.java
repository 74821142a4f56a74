package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.configuration.UiConfiguration;
import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.toolbar.ToolbarController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityModule_ProvideToolbarControllerFactory implements Factory<ToolbarController> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  private final Provider<UiConfiguration> uiConfigurationProvider;

  public MainActivityModule_ProvideToolbarControllerFactory(MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<UiConfiguration> uiConfigurationProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
    this.uiConfigurationProvider = uiConfigurationProvider;
  }

  @Override
  public ToolbarController get() {
    return provideToolbarController(module, mainActivityProvider.get(), uiConfigurationProvider.get());
  }

  public static MainActivityModule_ProvideToolbarControllerFactory create(MainActivityModule module, Provider<MainActivity> mainActivityProvider, Provider<UiConfiguration> uiConfigurationProvider) {
    return new MainActivityModule_ProvideToolbarControllerFactory(module, mainActivityProvider, uiConfigurationProvider);
  }

  public static ToolbarController provideToolbarController(MainActivityModule instance, MainActivity mainActivity, UiConfiguration uiConfiguration) {
    return Preconditions.checkNotNullFromProvides(instance.provideToolbarController(mainActivity, uiConfiguration));
  }
}
