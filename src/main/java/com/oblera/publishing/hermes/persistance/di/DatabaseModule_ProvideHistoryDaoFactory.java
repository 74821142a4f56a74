/*
 * Gives out the read-history DAO: get() fetches the HermesDatabase from its provider and asks
 * DatabaseModule for the DAO through the static provideHistoryDao.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds no DAO itself; each get() repeats the database lookup and the module call.
 */
public final class DatabaseModule_ProvideHistoryDaoFactory implements Factory<ReadHistoryDao> {
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideHistoryDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public ReadHistoryDao get() {
    return provideHistoryDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideHistoryDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideHistoryDaoFactory(hermesDatabaseProvider);
  }

  public static ReadHistoryDao provideHistoryDao(HermesDatabase hermesDatabase) {
    // A null DAO from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideHistoryDao(hermesDatabase));
  }
}
