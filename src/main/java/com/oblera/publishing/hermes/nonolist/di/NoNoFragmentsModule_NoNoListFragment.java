/*
 * Puts the factory of a subcomponent that injects NoNoListFragment into the injector map under the
 * fragment's class, so an injector looked up by that class finds it; the subcomponent installs
 * NoNoListFragmentModule for the fragment's own bindings.
 */
package com.oblera.publishing.hermes.nonolist.di;

import com.oblera.publishing.hermes.nonolist.NoNoListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What dagger.android generates from NoNoFragmentsModule.noNoListFragment(): the subcomponent that
 * injects NoNoListFragment, and its factory in the class-keyed injector map.
 */
@dagger.Module(
  subcomponents = NoNoFragmentsModule_NoNoListFragment.NoNoListFragmentSubcomponent.class
)
public abstract class NoNoFragmentsModule_NoNoListFragment {
  private NoNoFragmentsModule_NoNoListFragment() {}

  /**
   * Binding the subcomponent's Factory to the wildcard AndroidInjector.Factory type is what lets
   * it sit in the class-keyed map.
   */
  @Binds
  @IntoMap
  @ClassKey(NoNoListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          NoNoListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = NoNoListFragmentModule.class)
  public interface NoNoListFragmentSubcomponent extends AndroidInjector<NoNoListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoNoListFragment> {}
  }
}
