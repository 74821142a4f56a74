/*
 * Tells the dependency graph how to inject a BookmarksFragment. It declares a subcomponent and
 * adds that subcomponent's factory to the class-keyed injector map. The dispatching injector finds
 * the factory under BookmarksFragment.class, creates a subcomponent bound to that fragment, and
 * injects it.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.bookmarks.BookmarksFragment;
import com.oblera.publishing.hermes.bookmarks.BookmarksFragmentModule;
import com.oblera.publishing.hermes.di.BookmarksScope;
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_BookmarksFragment.BookmarksFragmentSubcomponent.class
)
public abstract class FragmentBuilder_BookmarksFragment {
  private FragmentBuilder_BookmarksFragment() {
  }

  /**
   * Keyed by the fragment's exact class. A second entry with the same key in one graph is rejected
   * as a duplicate map key.
   */
  @Binds
  @ClassKey(BookmarksFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BookmarksFragmentSubcomponent.Factory builder);

  /**
   * Scoped bindings from the two listed modules live once per subcomponent, which means once for
   * each injected fragment.
   */
  @BookmarksScope
  @Subcomponent(
      modules = {
          BookmarksFragmentModule.class,
          GenericAdapterComponent.InstallationModule.class
      }
  )
  public interface BookmarksFragmentSubcomponent extends AndroidInjector<BookmarksFragment> {
    // create(fragment) builds a subcomponent that includes that fragment instance, and inject then
    // fills its members.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BookmarksFragment> {}
  }
}
