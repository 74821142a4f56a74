/*
 * Supplies the read-aloud player hint as one Spotlight in the module's spotlight set. The hint is
 * built from the spotlight storage and the experiment manager.
 */
package com.oblera.publishing.hermes.feature.article.di;

import com.oblera.publishing.hermes.core.preferences.SpotlightStorage;
import com.oblera.publishing.hermes.experiments.ExperimentManager;
import com.oblera.publishing.hermes.spotlight.spotlights.Spotlight;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The fields use Dagger's own dagger.internal.Provider rather than javax.inject.Provider, so
 * create() and the constructor must be given that type.
 */
public final class ArticleAppScopeModule_ProvideSpotlightTtsFactory implements Factory<Spotlight> {
  private final Provider<SpotlightStorage> spotlightStorageProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  public ArticleAppScopeModule_ProvideSpotlightTtsFactory(
      Provider<SpotlightStorage> spotlightStorageProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    this.spotlightStorageProvider = spotlightStorageProvider;
    this.experimentManagerProvider = experimentManagerProvider;
  }

  @Override
  public Spotlight get() {
    // Each call makes a new SpotlightTts, passing the storage first and the experiment manager
    // second, as the module method declares them.
    return provideSpotlightTts(spotlightStorageProvider.get(), experimentManagerProvider.get());
  }

  public static ArticleAppScopeModule_ProvideSpotlightTtsFactory create(
      Provider<SpotlightStorage> spotlightStorageProvider,
      Provider<ExperimentManager> experimentManagerProvider) {
    return new ArticleAppScopeModule_ProvideSpotlightTtsFactory(spotlightStorageProvider, experimentManagerProvider);
  }

  public static Spotlight provideSpotlightTts(SpotlightStorage spotlightStorage,
      ExperimentManager experimentManager) {
    return Preconditions.checkNotNullFromProvides(ArticleAppScopeModule.INSTANCE.provideSpotlightTts(spotlightStorage, experimentManager));
  }
}
