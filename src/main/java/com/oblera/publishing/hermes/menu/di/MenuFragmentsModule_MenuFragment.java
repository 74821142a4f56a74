/*
 * Dagger module behind MenuFragment's injector: it declares a subcomponent that installs
 * MenuFragmentModule and registers that subcomponent's factory in the AndroidInjector map, keyed
 * by MenuFragment's class.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.menu.menu.MenuFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MenuFragmentsModule_MenuFragment.MenuFragmentSubcomponent.class)
public abstract class MenuFragmentsModule_MenuFragment {
  private MenuFragmentsModule_MenuFragment() {
  }

  /**
   * Android injection finds this map entry by the fragment's class; without it, injecting a
   * MenuFragment has no factory to use.
   */
  @Binds
  @IntoMap
  @ClassKey(MenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MenuFragmentModule.class)
  public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuFragment> {}
  }
}
