/*
 * Supplies ReadHistoryRepository: each get() reads the read history DAO and the article DAO from
 * their providers, and RepositoryModule.INSTANCE wraps them in a new SQLiteReadHistoryRepository.
 * The binding has no scope, so each injection gets its own repository over whatever DAO instances
 * the providers give.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.readhistory.repository.ReadHistoryRepository;
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao;
import com.oblera.publishing.hermes.persistance.readhistory.dao.ReadHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideReadHistoryRepositoryFactory implements Factory<ReadHistoryRepository> {
  private final Provider<ReadHistoryDao> readHistoryDaoProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  public RepositoryModule_ProvideReadHistoryRepositoryFactory(Provider<ReadHistoryDao> readHistoryDaoProvider, Provider<ArticleDao> articleDaoProvider) {
    this.readHistoryDaoProvider = readHistoryDaoProvider;
    this.articleDaoProvider = articleDaoProvider;
  }

  @Override
  public ReadHistoryRepository get() {
    return provideReadHistoryRepository(readHistoryDaoProvider.get(), articleDaoProvider.get());
  }

  /**
   * Only stores the providers; no DAO is requested until get().
   */
  public static RepositoryModule_ProvideReadHistoryRepositoryFactory create(Provider<ReadHistoryDao> readHistoryDaoProvider, Provider<ArticleDao> articleDaoProvider) {
    return new RepositoryModule_ProvideReadHistoryRepositoryFactory(readHistoryDaoProvider, articleDaoProvider);
  }

  public static ReadHistoryRepository provideReadHistoryRepository(ReadHistoryDao readHistoryDao, ArticleDao articleDao) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideReadHistoryRepository(readHistoryDao, articleDao));
  }
}
