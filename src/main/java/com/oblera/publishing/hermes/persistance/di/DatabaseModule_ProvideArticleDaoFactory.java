/*
 * Lets Dagger obtain ArticleDao: get() takes the database from its provider and passes it to
 * DatabaseModule.INSTANCE.provideArticleDao. The static create builds the factory from a provider,
 * and the static provideArticleDao runs the same provision without a factory.
 */
package com.oblera.publishing.hermes.persistance.di;

import com.oblera.publishing.hermes.persistance.HermesDatabase;
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Reads the article DAO from the database on each get().
 */
public final class DatabaseModule_ProvideArticleDaoFactory implements Factory<ArticleDao> {
  private final Provider<HermesDatabase> hermesDatabaseProvider;

  public DatabaseModule_ProvideArticleDaoFactory(Provider<HermesDatabase> hermesDatabaseProvider) {
    this.hermesDatabaseProvider = hermesDatabaseProvider;
  }

  @Override
  public ArticleDao get() {
    return provideArticleDao(hermesDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideArticleDaoFactory create(Provider<HermesDatabase> hermesDatabaseProvider) {
    return new DatabaseModule_ProvideArticleDaoFactory(hermesDatabaseProvider);
  }

  public static ArticleDao provideArticleDao(HermesDatabase hermesDatabase) {
    // A null from the module method throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideArticleDao(hermesDatabase));
  }
}
