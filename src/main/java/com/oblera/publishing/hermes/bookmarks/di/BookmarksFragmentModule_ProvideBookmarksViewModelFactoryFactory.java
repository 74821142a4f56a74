/*
 * Supplies a BookmarksViewModelFactory to Dagger by delegating to a BookmarksFragmentModule
 * method, giving it a BookmarkRepository and a BookmarksConfig resolved from their providers. The
 * module is held as a plain object, not through a provider, so every get call runs the provider
 * method on the same module instance. The result is checked for null before it is returned.
 */
package com.oblera.publishing.hermes.bookmarks.di;

import com.oblera.publishing.hermes.bookmarks.BookmarksViewModelFactory;
import com.oblera.publishing.hermes.bookmarks.config.BookmarksConfig;
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BookmarksFragmentModule_ProvideBookmarksViewModelFactoryFactory implements Factory<BookmarksViewModelFactory> {
  /**
   * Shared by every get call, so any state kept in the module is seen by each view-model factory
   * it produces.
   */
  private final BookmarksFragmentModule module;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<BookmarksConfig> bookmarksConfigProvider;

  public BookmarksFragmentModule_ProvideBookmarksViewModelFactoryFactory(
      BookmarksFragmentModule module, Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarksConfig> bookmarksConfigProvider) {
    this.module = module;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.bookmarksConfigProvider = bookmarksConfigProvider;
  }

  @Override
  public BookmarksViewModelFactory get() {
    // The repository is resolved before the config. Each call re-resolves both and invokes the
    // module method again, so nothing is cached in this class.
    return provideBookmarksViewModelFactory(module, bookmarkRepositoryProvider.get(), bookmarksConfigProvider.get());
  }

  public static BookmarksFragmentModule_ProvideBookmarksViewModelFactoryFactory create(
      BookmarksFragmentModule module, Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<BookmarksConfig> bookmarksConfigProvider) {
    return new BookmarksFragmentModule_ProvideBookmarksViewModelFactoryFactory(module, bookmarkRepositoryProvider, bookmarksConfigProvider);
  }

  public static BookmarksViewModelFactory provideBookmarksViewModelFactory(
      BookmarksFragmentModule instance, BookmarkRepository bookmarkRepository,
      BookmarksConfig bookmarksConfig) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null never gets injected. The module method bound here must always return an object.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarksViewModelFactory(bookmarkRepository, bookmarksConfig));
  }
}
