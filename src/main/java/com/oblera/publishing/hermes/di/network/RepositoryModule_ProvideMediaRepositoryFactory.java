/*
 * Provides a MediaProgressRepository from RepositoryModule.provideMediaRepository, feeding it a
 * MediaDao and a StreamConfig. Both dependencies are held as providers and resolved only when
 * get() runs, DAO first and config second. Constructing the factory or calling create() therefore
 * builds neither of them.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.configuration.StreamConfig;
import com.oblera.publishing.hermes.core.media.repository.MediaProgressRepository;
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMediaRepositoryFactory implements Factory<MediaProgressRepository> {
  private final Provider<MediaDao> mediaDaoProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  public RepositoryModule_ProvideMediaRepositoryFactory(Provider<MediaDao> mediaDaoProvider,
      Provider<StreamConfig> streamConfigProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
    this.streamConfigProvider = streamConfigProvider;
  }

  @Override
  public MediaProgressRepository get() {
    return provideMediaRepository(mediaDaoProvider.get(), streamConfigProvider.get());
  }

  public static RepositoryModule_ProvideMediaRepositoryFactory create(
      Provider<MediaDao> mediaDaoProvider, Provider<StreamConfig> streamConfigProvider) {
    return new RepositoryModule_ProvideMediaRepositoryFactory(mediaDaoProvider, streamConfigProvider);
  }

  public static MediaProgressRepository provideMediaRepository(MediaDao mediaDao,
      StreamConfig streamConfig) {
    // A null repository from the module becomes a NullPointerException here instead of being
    // returned. This method does not check its two arguments itself.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMediaRepository(mediaDao, streamConfig));
  }
}
