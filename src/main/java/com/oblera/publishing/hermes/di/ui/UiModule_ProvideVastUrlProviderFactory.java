/*
 * Supplies a VastUrlProvider that UiModule.INSTANCE builds from a VideoKeywordsProvider, which
 * reaches this factory through a provider field.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.article.component.video.keywords.VideoKeywordsProvider;
import com.oblera.publishing.hermes.core.ads.VastUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiModule_ProvideVastUrlProviderFactory implements Factory<VastUrlProvider> {
  /**
   * Despite its name, this holds a Provider of VideoKeywordsProvider; calling get() on it returns
   * the keywords provider that is passed to the module.
   */
  private final Provider<VideoKeywordsProvider> videoKeywordsProvider;

  public UiModule_ProvideVastUrlProviderFactory(
      Provider<VideoKeywordsProvider> videoKeywordsProvider) {
    this.videoKeywordsProvider = videoKeywordsProvider;
  }

  @Override
  public VastUrlProvider get() {
    return provideVastUrlProvider(videoKeywordsProvider.get());
  }

  public static UiModule_ProvideVastUrlProviderFactory create(
      Provider<VideoKeywordsProvider> videoKeywordsProvider) {
    return new UiModule_ProvideVastUrlProviderFactory(videoKeywordsProvider);
  }

  public static VastUrlProvider provideVastUrlProvider(
      VideoKeywordsProvider videoKeywordsProvider) {
    // Throws NullPointerException rather than returning null if the module yields no
    // VastUrlProvider.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideVastUrlProvider(videoKeywordsProvider));
  }
}
