/*
 * Supplies MediaOfflineDao: get() obtains the HermesDatabase from its provider and hands it to
 * DatabaseModule's provideMediaOfflineDao through the static method of the same name, which
 * callers can also use without an instance.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.media.dao.MediaOfflineDao;
import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the offline media DAO from the shared database on each get().
 */
public final class DatabaseModule_ProvideMediaOfflineDaoFactory implements Factory<MediaOfflineDao> {
  /**
   * The only dependency, stored as create() or the constructor receives it.
   */
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideMediaOfflineDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public MediaOfflineDao get() {
    return provideMediaOfflineDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideMediaOfflineDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideMediaOfflineDaoFactory(hermesDatabaseProvider);
  }

  public static MediaOfflineDao provideMediaOfflineDao(HermesDatabase hermesDatabase) {
    // A null from the module becomes a NullPointerException here rather than a null
    // MediaOfflineDao for the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMediaOfflineDao(hermesDatabase));
  }
}
