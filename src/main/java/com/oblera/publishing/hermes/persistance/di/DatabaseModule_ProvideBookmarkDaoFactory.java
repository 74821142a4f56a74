/*
 * Supplies BookmarkDao to the Dagger graph the same way: get() pulls the database from its
 * provider and calls DatabaseModule.INSTANCE.provideBookmarkDao, with static create and
 * provideBookmarkDao for use without a held instance.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the bookmark DAO from the database on each get().
 */
public final class DatabaseModule_ProvideBookmarkDaoFactory implements Factory<BookmarkDao> {
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideBookmarkDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public BookmarkDao get() {
    // The database provider is called on every get(); whether it hands back the same database
    // depends on its own scoping.
    return provideBookmarkDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideBookmarkDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideBookmarkDaoFactory(hermesDatabaseProvider);
  }

  public static BookmarkDao provideBookmarkDao(HermesDatabase hermesDatabase) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBookmarkDao(hermesDatabase));
  }
}
