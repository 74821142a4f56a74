/*
 * Supplies the VideoKeywordsProvider by passing an optional custom provider, a HermesInfoProvider
 * and an AppNexusConfig to UiModule.INSTANCE.provideVideoKeywordsProvider. The custom provider
 * arrives as a Guava Optional, so it may be absent. The choice between it and the other inputs is
 * made by the module, not here.
 */
package com.oblera.publishing.hermes.di.ui;

import com.google.common.base.Optional;
import com.oblera.publishing.article.component.video.keywords.VideoKeywordsProvider;
import com.oblera.publishing.hermes.advertising.model.AppNexusConfig;
import com.oblera.publishing.hermes.ui.common.device.HermesInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideVideoKeywordsProviderFactory implements Factory<VideoKeywordsProvider> {
  /**
   * Holds a Provider of an Optional, not the keywords provider itself. Reaching it takes two
   * steps: Provider.get(), then isPresent() or get() on the Optional.
   */
  private final Provider<Optional<VideoKeywordsProvider>> customVideoKeywordsProvider;

  private final Provider<HermesInfoProvider> infoProvider;

  private final Provider<AppNexusConfig> appNexusConfigProvider;

  public UiModule_ProvideVideoKeywordsProviderFactory(
      Provider<Optional<VideoKeywordsProvider>> customVideoKeywordsProvider,
      Provider<HermesInfoProvider> infoProvider, Provider<AppNexusConfig> appNexusConfigProvider) {
    this.customVideoKeywordsProvider = customVideoKeywordsProvider;
    this.infoProvider = infoProvider;
    this.appNexusConfigProvider = appNexusConfigProvider;
  }

  @Override
  public VideoKeywordsProvider get() {
    // All three inputs are resolved on each call and passed on as they are, including an absent
    // Optional.
    return provideVideoKeywordsProvider(customVideoKeywordsProvider.get(), infoProvider.get(), appNexusConfigProvider.get());
  }

  public static UiModule_ProvideVideoKeywordsProviderFactory create(
      Provider<Optional<VideoKeywordsProvider>> customVideoKeywordsProvider,
      Provider<HermesInfoProvider> infoProvider, Provider<AppNexusConfig> appNexusConfigProvider) {
    return new UiModule_ProvideVideoKeywordsProviderFactory(customVideoKeywordsProvider, infoProvider, appNexusConfigProvider);
  }

  public static VideoKeywordsProvider provideVideoKeywordsProvider(
      Optional<VideoKeywordsProvider> customVideoKeywordsProvider,
      HermesInfoProvider infoProvider, AppNexusConfig appNexusConfig) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideVideoKeywordsProvider(customVideoKeywordsProvider, infoProvider, appNexusConfig));
  }
}
