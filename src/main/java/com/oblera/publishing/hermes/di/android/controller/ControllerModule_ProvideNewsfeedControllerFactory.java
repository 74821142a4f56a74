/*
 * Supplies a NewsfeedController built from a NewsfeedRepository, a BookmarkRepository,
 * NewsfeedTransformers and a FrontPageSectionResolver. The constructor and create() store only
 * providers. get() resolves all four and passes them, in the same order, through
 * provideNewsfeedController to ControllerModule.INSTANCE. The static method can also be called
 * directly with ready instances and applies the same null check.
 */
package com.oblera.publishing.hermes.di.android.controller;

import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository;
import com.oblera.publishing.hermes.core.configuration.frontpage.FrontPageSectionResolver;
import com.oblera.publishing.hermes.core.newsfeed.controller.NewsfeedController;
import com.oblera.publishing.hermes.core.newsfeed.model.NewsfeedTransformers;
import com.oblera.publishing.hermes.core.newsfeed.repository.NewsfeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerModule_ProvideNewsfeedControllerFactory implements Factory<NewsfeedController> {
  private final Provider<NewsfeedRepository> newsfeedRepositoryProvider;

  /**
   * The field is named bookmarksRepositoryProvider, while the matching parameter of
   * provideNewsfeedController is bookmarkRepository. Both refer to the same BookmarkRepository
   * dependency.
   */
  private final Provider<BookmarkRepository> bookmarksRepositoryProvider;

  private final Provider<NewsfeedTransformers> newsfeedTransformersProvider;

  private final Provider<FrontPageSectionResolver> frontPageSectionResolverProvider;

  public ControllerModule_ProvideNewsfeedControllerFactory(
      Provider<NewsfeedRepository> newsfeedRepositoryProvider,
      Provider<BookmarkRepository> bookmarksRepositoryProvider,
      Provider<NewsfeedTransformers> newsfeedTransformersProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    this.newsfeedRepositoryProvider = newsfeedRepositoryProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
    this.newsfeedTransformersProvider = newsfeedTransformersProvider;
    this.frontPageSectionResolverProvider = frontPageSectionResolverProvider;
  }

  @Override
  public NewsfeedController get() {
    // Each call asks all four providers again, in argument order from newsfeedRepository to
    // frontPageSectionResolver. Nothing is kept, so repeated get() calls reach the module
    // repeatedly.
    return provideNewsfeedController(newsfeedRepositoryProvider.get(), bookmarksRepositoryProvider.get(), newsfeedTransformersProvider.get(), frontPageSectionResolverProvider.get());
  }

  public static ControllerModule_ProvideNewsfeedControllerFactory create(
      Provider<NewsfeedRepository> newsfeedRepositoryProvider,
      Provider<BookmarkRepository> bookmarksRepositoryProvider,
      Provider<NewsfeedTransformers> newsfeedTransformersProvider,
      Provider<FrontPageSectionResolver> frontPageSectionResolverProvider) {
    return new ControllerModule_ProvideNewsfeedControllerFactory(newsfeedRepositoryProvider, bookmarksRepositoryProvider, newsfeedTransformersProvider, frontPageSectionResolverProvider);
  }

  public static NewsfeedController provideNewsfeedController(NewsfeedRepository newsfeedRepository,
      BookmarkRepository bookmarkRepository, NewsfeedTransformers newsfeedTransformers,
      FrontPageSectionResolver frontPageSectionResolver) {
    // All four parameter types are distinct, so a swapped argument fails to compile instead of
    // silently mixing up dependencies. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ControllerModule.INSTANCE.provideNewsfeedController(newsfeedRepository, bookmarkRepository, newsfeedTransformers, frontPageSectionResolver));
  }
}
