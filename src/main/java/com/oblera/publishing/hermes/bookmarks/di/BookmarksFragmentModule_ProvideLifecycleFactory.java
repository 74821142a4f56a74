/*
 * Supplies a Lifecycle for bookmarks code by asking BookmarksFragmentModule.provideLifecycle for
 * the lifecycle of the BookmarksFragment returned by its provider.
 */
package com.oblera.publishing.hermes.bookmarks.di;

import androidx.lifecycle.Lifecycle;

import com.oblera.publishing.hermes.bookmarks.BookmarksFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BookmarksFragmentModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final BookmarksFragmentModule module;

  private final Provider<BookmarksFragment> fragmentProvider;

  public BookmarksFragmentModule_ProvideLifecycleFactory(BookmarksFragmentModule module,
      Provider<BookmarksFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Lifecycle get() {
    // The fragment is fetched on every call, so the Lifecycle returned belongs to whichever
    // fragment the provider yields at that moment.
    return provideLifecycle(module, fragmentProvider.get());
  }

  public static BookmarksFragmentModule_ProvideLifecycleFactory create(
      BookmarksFragmentModule module, Provider<BookmarksFragment> fragmentProvider) {
    return new BookmarksFragmentModule_ProvideLifecycleFactory(module, fragmentProvider);
  }

  public static Lifecycle provideLifecycle(BookmarksFragmentModule instance,
      BookmarksFragment fragment) {
    // A null from the module method becomes a NullPointerException here instead of being handed on
    // to the code that injects the Lifecycle.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycle(fragment));
  }
}
