/*
 * Registers the injector for SettingsFragment. Its subcomponent Factory is bound into the
 * AndroidInjector factory map under the SettingsFragment class, where dagger-android finds it when
 * the fragment is injected.
 */
package com.oblera.publishing.hermes.settings.di;

import com.oblera.publishing.hermes.settings.app.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link SettingsFragment}.
 */
@dagger.Module(subcomponents = SettingsFragmentsModule_SettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentsModule_SettingsFragment {

  private SettingsFragmentsModule_SettingsFragment() {
  }

  /**
   * AndroidInjector.Factory creates the injector from the fragment instance itself, which then
   * becomes bindable inside this subcomponent.
   */
  @Subcomponent
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {
    }
  }

  @Binds
  @IntoMap
  @ClassKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentsModule_SettingsFragment.SettingsFragmentSubcomponent.Factory factory
  );
}
