/*
 * Registers the injector for LibrariesFragment. The subcomponent's Factory is bound into the map
 * of AndroidInjector factories under the LibrariesFragment class, and dagger-android looks it up
 * by that class when the fragment asks to be injected.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.settings.libraries.LibrariesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link LibrariesFragment}.
 */
@dagger.Module(subcomponents = SettingsFragmentsModule_LibrariesFragment.LibrariesFragmentSubcomponent.class)
public abstract class SettingsFragmentsModule_LibrariesFragment {

  /**
   * The private constructor means this module is never instantiated; its only binding is abstract.
   */
  private SettingsFragmentsModule_LibrariesFragment() {
  }

  @Subcomponent
  public interface LibrariesFragmentSubcomponent extends AndroidInjector<LibrariesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LibrariesFragment> {
    }
  }

  @Binds
  @IntoMap
  @ClassKey(LibrariesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentsModule_LibrariesFragment.LibrariesFragmentSubcomponent.Factory factory
  );
}
