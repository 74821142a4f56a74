/*
 * Supplies PushTopicDao: get() passes the HermesDatabase from its provider to DatabaseModule's
 * provideTopicDao through the static method of the same name.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.pushtopic.dao.PushTopicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the push topic DAO from the shared database on each get().
 */
public final class DatabaseModule_ProvideTopicDaoFactory implements Factory<PushTopicDao> {
  /**
   * The only input; no DAO is kept between calls, so each get() asks the module again.
   */
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideTopicDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public PushTopicDao get() {
    return provideTopicDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideTopicDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideTopicDaoFactory(hermesDatabaseProvider);
  }

  public static PushTopicDao provideTopicDao(HermesDatabase hermesDatabase) {
    // checkNotNullFromProvides turns a null DAO from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTopicDao(hermesDatabase));
  }
}
