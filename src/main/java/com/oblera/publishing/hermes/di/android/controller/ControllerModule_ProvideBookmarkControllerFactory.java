/*
 * Supplies a BookmarkController by taking a BookmarkRepository from its provider and handing it to
 * ControllerModule.INSTANCE. The get() path and the static provide method lead to the same module
 * call.
 */
package com.oblera.publishing.hermes.di.android.controller;

import com.oblera.publishing.hermes.core.bookmark.controller.BookmarkController;
import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideBookmarkControllerFactory implements Factory<BookmarkController> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public ControllerModule_ProvideBookmarkControllerFactory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public BookmarkController get() {
    // No result is kept, so each get() fetches the repository again and calls the module again.
    return provideBookmarkController(bookmarkRepositoryProvider.get());
  }

  public static ControllerModule_ProvideBookmarkControllerFactory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new ControllerModule_ProvideBookmarkControllerFactory(bookmarkRepositoryProvider);
  }

  public static BookmarkController provideBookmarkController(
      BookmarkRepository bookmarkRepository) {
    // Preconditions turns a null controller from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ControllerModule.INSTANCE.provideBookmarkController(bookmarkRepository));
  }
}
