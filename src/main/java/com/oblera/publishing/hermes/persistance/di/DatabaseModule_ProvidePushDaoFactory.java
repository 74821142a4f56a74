/*
 * Supplies PushDao: get() pulls the HermesDatabase from its provider and calls DatabaseModule's
 * providePushDao through the static method, which the component may also call directly.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.push.dao.PushDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the push DAO from the shared database on each get().
 */
public final class DatabaseModule_ProvidePushDaoFactory implements Factory<PushDao> {
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvidePushDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public PushDao get() {
    // The database is resolved first, so a failure resolving it surfaces from this get().
    return providePushDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidePushDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvidePushDaoFactory(hermesDatabaseProvider);
  }

  public static PushDao providePushDao(HermesDatabase hermesDatabase) {
    // A null DAO from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePushDao(hermesDatabase));
  }
}
