/*
 * Turns two providers into a BoookmarkCountLaunchTracker, typed as ElementInitializer for the
 * launch set. create() or the constructor stores the providers. get() resolves each one and hands
 * the values to the static provideBookmarkCountLaunchTracker.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.core.bookmark.repository.BookmarkRepository;
import com.oblera.publishing.hermes.coroutines.DispatcherProvider;
import com.oblera.publishing.hermes.initialization.ElementInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the bookmark count launch tracker through LaunchInitializerModule's INSTANCE. Nothing is
 * cached here.
 */
public final class LaunchInitializerModule_ProvideBookmarkCountLaunchTrackerFactory implements Factory<ElementInitializer> {
  /**
   * Resolved only when get() runs, not at construction.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Despite its name, this is a provider of the DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public LaunchInitializerModule_ProvideBookmarkCountLaunchTrackerFactory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ElementInitializer get() {
    // Two calls give two distinct trackers, each over whatever the providers return at that
    // moment.
    return provideBookmarkCountLaunchTracker(bookmarkRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static LaunchInitializerModule_ProvideBookmarkCountLaunchTrackerFactory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LaunchInitializerModule_ProvideBookmarkCountLaunchTrackerFactory(bookmarkRepositoryProvider, dispatcherProvider);
  }

  /**
   * Usable without a factory instance when both values are already at hand.
   */
  public static ElementInitializer provideBookmarkCountLaunchTracker(
      BookmarkRepository bookmarkRepository, DispatcherProvider dispatcherProvider) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(LaunchInitializerModule.INSTANCE.provideBookmarkCountLaunchTracker(bookmarkRepository, dispatcherProvider));
  }
}
