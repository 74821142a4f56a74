/*
 * Registers a subcomponent for MenuAoFragment and puts its factory into a map keyed by the
 * fragment's class. The Android injection map can then look up the factory for that fragment type
 * and inject it.
 */
package com.oblera.publishing.hermes.menu.di;

import com.oblera.publishing.hermes.menu.ao.MenuAoFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MenuFragmentsModule_MenuAoFragment.MenuAoFragmentSubcomponent.class)
public abstract class MenuFragmentsModule_MenuAoFragment {
  private MenuFragmentsModule_MenuAoFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(MenuAoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MenuAoFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MenuAoFragmentSubcomponent extends AndroidInjector<MenuAoFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MenuAoFragment> {}
  }
}
