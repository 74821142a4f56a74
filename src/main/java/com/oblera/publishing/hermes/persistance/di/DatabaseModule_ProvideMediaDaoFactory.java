/*
 * Supplies MediaDao by passing the HermesDatabase from its provider to DatabaseModule's
 * provideMediaDao; create() and the static provideMediaDao let the component build the factory or
 * skip it.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.media.dao.MediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the media progress DAO from the shared database on each get().
 */
public final class DatabaseModule_ProvideMediaDaoFactory implements Factory<MediaDao> {
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideMediaDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public MediaDao get() {
    // The database is resolved before the module call, so a failure resolving it surfaces from
    // this get().
    return provideMediaDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideMediaDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideMediaDaoFactory(hermesDatabaseProvider);
  }

  public static MediaDao provideMediaDao(HermesDatabase hermesDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMediaDao(hermesDatabase));
  }
}
