/*
 * Supplies a PushScreenProvider for injection. It combines six dependencies: the push screen
 * controller, the screen state event emitter, a view model provider factory, the indicator
 * creator, the theme colors and an Optional header provider. On each get, all six are fetched and
 * passed to the shared PushScreenModule instance through the static provide method. The module
 * result is checked with Preconditions.checkNotNullFromProvides. create and the constructor only
 * store providers and fetch nothing themselves.
 */
package com.oblera.publishing.onboarding.di;

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;
import com.oblera.publishing.onboarding.core.ScreenStateEventEmitter;
import com.oblera.publishing.onboarding.screen.push.PushScreenController;
import com.oblera.publishing.onboarding.screen.push.PushScreenHeaderProvider;
import com.oblera.publishing.onboarding.screen.push.PushScreenProvider;
import com.oblera.publishing.onboarding.screen.push.PushScreenViewModelProviderFactory;
import com.oblera.publishing.onboarding.ui.IndicatorCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Optional;

public final class PushScreenModule_ProvidePushScreenProviderFactory implements Factory<PushScreenProvider> {
  private final Provider<PushScreenController> screenControllerProvider;

  private final Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider;

  /**
   * Provides the PushScreenViewModelProviderFactory, which is in turn supplied by
   * PushScreenModule_ProvidePushScreenViewModelProviderFactoryFactory.
   */
  private final Provider<PushScreenViewModelProviderFactory> pushScreenViewModelProviderFactoryProvider;

  private final Provider<IndicatorCreator> indicatorCreatorProvider;

  private final Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider;

  /**
   * Holds an Optional, so a screen with no custom header provider receives an empty Optional. The
   * module decides how to handle that case.
   */
  private final Provider<Optional<PushScreenHeaderProvider>> pushScreenHeaderProvider;

  public PushScreenModule_ProvidePushScreenProviderFactory(
      Provider<PushScreenController> screenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider,
      Provider<PushScreenViewModelProviderFactory> pushScreenViewModelProviderFactoryProvider,
      Provider<IndicatorCreator> indicatorCreatorProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<Optional<PushScreenHeaderProvider>> pushScreenHeaderProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.screenStateEventEmitterProvider = screenStateEventEmitterProvider;
    this.pushScreenViewModelProviderFactoryProvider = pushScreenViewModelProviderFactoryProvider;
    this.indicatorCreatorProvider = indicatorCreatorProvider;
    this.baseMaterial3ThemeColorsProvider = baseMaterial3ThemeColorsProvider;
    this.pushScreenHeaderProvider = pushScreenHeaderProvider;
  }

  @Override
  public PushScreenProvider get() {
    // The six providers are queried left to right in the module's parameter order. A failure in an
    // earlier provider prevents the later ones from being fetched.
    return providePushScreenProvider(screenControllerProvider.get(), screenStateEventEmitterProvider.get(), pushScreenViewModelProviderFactoryProvider.get(), indicatorCreatorProvider.get(), baseMaterial3ThemeColorsProvider.get(), pushScreenHeaderProvider.get());
  }

  public static PushScreenModule_ProvidePushScreenProviderFactory create(
      Provider<PushScreenController> screenControllerProvider,
      Provider<ScreenStateEventEmitter> screenStateEventEmitterProvider,
      Provider<PushScreenViewModelProviderFactory> pushScreenViewModelProviderFactoryProvider,
      Provider<IndicatorCreator> indicatorCreatorProvider,
      Provider<BaseMaterial3ThemeColors> baseMaterial3ThemeColorsProvider,
      Provider<Optional<PushScreenHeaderProvider>> pushScreenHeaderProvider) {
    return new PushScreenModule_ProvidePushScreenProviderFactory(screenControllerProvider, screenStateEventEmitterProvider, pushScreenViewModelProviderFactoryProvider, indicatorCreatorProvider, baseMaterial3ThemeColorsProvider, pushScreenHeaderProvider);
  }

  /**
   * colors receives the BaseMaterial3ThemeColors from baseMaterial3ThemeColorsProvider. Only the
   * parameter name differs from the field.
   */
  public static PushScreenProvider providePushScreenProvider(PushScreenController screenController,
      ScreenStateEventEmitter screenStateEventEmitter,
      PushScreenViewModelProviderFactory pushScreenViewModelProviderFactory,
      IndicatorCreator indicatorCreator, BaseMaterial3ThemeColors colors,
      Optional<PushScreenHeaderProvider> pushScreenHeaderProvider) {
    // A null from the module becomes a NullPointerException here, so get never returns null.
    return Preconditions.checkNotNullFromProvides(PushScreenModule.INSTANCE.providePushScreenProvider(screenController, screenStateEventEmitter, pushScreenViewModelProviderFactory, indicatorCreator, colors, pushScreenHeaderProvider));
  }
}
