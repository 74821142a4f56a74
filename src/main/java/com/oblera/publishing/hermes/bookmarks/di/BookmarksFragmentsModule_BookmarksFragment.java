/*
 * Registers a subcomponent for BookmarksFragment: its factory is put into the injector map under
 * the fragment's class, which AndroidSupportInjection.inject looks up, and the subcomponent
 * installs BookmarksFragmentModule.
 */
package com.oblera.publishing.hermes.bookmarks.di;

import com.oblera.publishing.hermes.bookmarks.BookmarksFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link BookmarksFragment}.
 */
@dagger.Module(subcomponents = BookmarksFragmentsModule_BookmarksFragment.BookmarksFragmentSubcomponent.class)
public abstract class BookmarksFragmentsModule_BookmarksFragment {

  /**
   * Never instantiated; the class only carries module declarations.
   */
  private BookmarksFragmentsModule_BookmarksFragment() {
  }

  @Subcomponent(
      modules = BookmarksFragmentModule.class
  )
  public interface BookmarksFragmentSubcomponent extends AndroidInjector<BookmarksFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BookmarksFragment> {
    }
  }

  /**
   * Keyed by class, so the injector map holds at most one factory for BookmarksFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(BookmarksFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BookmarksFragmentsModule_BookmarksFragment.BookmarksFragmentSubcomponent.Factory factory
  );
}
