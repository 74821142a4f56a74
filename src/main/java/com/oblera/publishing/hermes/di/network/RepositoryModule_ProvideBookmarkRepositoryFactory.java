/*
 * Builds the bookmark repository from two data access objects, one for bookmarks and one for
 * articles, by handing both to RepositoryModule.INSTANCE.provideBookmarkRepository.
 */
package com.oblera.publishing.hermes.di.network;

import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository;
import com.oblera.publishing.hermes.persistance.article.dao.ArticleDao;
import com.oblera.publishing.hermes.persistance.bookmark.dao.BookmarkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookmarkRepository> {
  private final Provider<BookmarkDao> bookmarkDaoProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  public RepositoryModule_ProvideBookmarkRepositoryFactory(
      Provider<BookmarkDao> bookmarkDaoProvider, Provider<ArticleDao> articleDaoProvider) {
    this.bookmarkDaoProvider = bookmarkDaoProvider;
    this.articleDaoProvider = articleDaoProvider;
  }

  @Override
  public BookmarkRepository get() {
    // Both DAOs are fetched anew on each call, bookmark first and article second. Whether they are
    // shared instances depends on their providers.
    return provideBookmarkRepository(bookmarkDaoProvider.get(), articleDaoProvider.get());
  }

  public static RepositoryModule_ProvideBookmarkRepositoryFactory create(
      Provider<BookmarkDao> bookmarkDaoProvider, Provider<ArticleDao> articleDaoProvider) {
    return new RepositoryModule_ProvideBookmarkRepositoryFactory(bookmarkDaoProvider, articleDaoProvider);
  }

  public static BookmarkRepository provideBookmarkRepository(BookmarkDao bookmarkDao,
      ArticleDao articleDao) {
    // The module's result is checked for null, and a null one raises NullPointerException. The DAO
    // arguments themselves are not checked here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBookmarkRepository(bookmarkDao, articleDao));
  }
}
