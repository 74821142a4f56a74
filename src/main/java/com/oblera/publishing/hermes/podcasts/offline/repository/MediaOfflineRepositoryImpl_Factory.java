/*
 * Produces MediaOfflineRepositoryImpl from a kotlinx Json instance, the stream media repository
 * and the offline media DAO. get() resolves the three providers in that order and passes them to
 * newInstance, which calls the constructor.
 */
package com.oblera.publishing.hermes.podcasts.offline.repository;

import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao;
import com.oblera.publishing.hermes.playback.StreamMediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

public final class MediaOfflineRepositoryImpl_Factory implements Factory<MediaOfflineRepositoryImpl> {
  private final Provider<Json> jsonProvider;

  private final Provider<StreamMediaRepository> streamMediaRepositoryProvider;

  private final Provider<MediaOfflineDao> mediaOfflineDaoProvider;

  public MediaOfflineRepositoryImpl_Factory(Provider<Json> jsonProvider,
      Provider<StreamMediaRepository> streamMediaRepositoryProvider,
      Provider<MediaOfflineDao> mediaOfflineDaoProvider) {
    this.jsonProvider = jsonProvider;
    this.streamMediaRepositoryProvider = streamMediaRepositoryProvider;
    this.mediaOfflineDaoProvider = mediaOfflineDaoProvider;
  }

  /**
   * A new repository is built on each call, and the providers are read every time rather than
   * cached in this factory.
   */
  @Override
  public MediaOfflineRepositoryImpl get() {
    return newInstance(jsonProvider.get(), streamMediaRepositoryProvider.get(), mediaOfflineDaoProvider.get());
  }

  public static MediaOfflineRepositoryImpl_Factory create(Provider<Json> jsonProvider,
      Provider<StreamMediaRepository> streamMediaRepositoryProvider,
      Provider<MediaOfflineDao> mediaOfflineDaoProvider) {
    return new MediaOfflineRepositoryImpl_Factory(jsonProvider, streamMediaRepositoryProvider, mediaOfflineDaoProvider);
  }

  /**
   * Parameter order (json, stream repository, DAO) must stay aligned with the constructor and with
   * the call in get().
   */
  public static MediaOfflineRepositoryImpl newInstance(Json json,
      StreamMediaRepository streamMediaRepository, MediaOfflineDao mediaOfflineDao) {
    return new MediaOfflineRepositoryImpl(json, streamMediaRepository, mediaOfflineDao);
  }
}
