/*
 * Registers the injector for PushSettingsFragment in the map of AndroidInjector factories, keyed
 * by that fragment's class. SettingsFragmentsModule includes this module directly because the
 * fragment is internal to its package.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.settings.push.PushSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link PushSettingsFragment}.
 */
@dagger.Module(subcomponents = SettingsFragmentsModule_PushSettingsFragment.PushSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentsModule_PushSettingsFragment {

  private SettingsFragmentsModule_PushSettingsFragment() {
  }

  @Subcomponent
  public interface PushSettingsFragmentSubcomponent extends AndroidInjector<PushSettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushSettingsFragment> {
    }
  }

  /**
   * The map key is the fragment's class, so injection is found only for instances whose class is
   * PushSettingsFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(PushSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentsModule_PushSettingsFragment.PushSettingsFragmentSubcomponent.Factory factory
  );
}
