/*
 * Supplies the MediaRepository that RepositoryModule builds on top of a MediaDao. Each get() asks
 * the stored DAO provider for an instance and hands it to the static provideSQLiteMediaRepository.
 * Callers that already hold a DAO can call that static method directly.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.media.repository.MediaRepository;
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvideSQLiteMediaRepositoryFactory implements Factory<MediaRepository> {
  private final Provider<MediaDao> mediaDaoProvider;

  public RepositoryModule_ProvideSQLiteMediaRepositoryFactory(Provider<MediaDao> mediaDaoProvider) {
    this.mediaDaoProvider = mediaDaoProvider;
  }

  @Override
  public MediaRepository get() {
    return provideSQLiteMediaRepository(mediaDaoProvider.get());
  }

  public static RepositoryModule_ProvideSQLiteMediaRepositoryFactory create(Provider<MediaDao> mediaDaoProvider) {
    return new RepositoryModule_ProvideSQLiteMediaRepositoryFactory(mediaDaoProvider);
  }

  public static MediaRepository provideSQLiteMediaRepository(MediaDao mediaDao) {
    // If the module returns null, this throws NullPointerException rather than letting a null
    // repository be injected.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSQLiteMediaRepository(mediaDao));
  }
}
