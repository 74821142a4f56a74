/*
 * Wires injection for a SettingsFragment. The subcomponent factory is bound into the injector map
 * under the fragment's class, and each subcomponent installs SettingsModule for the one fragment
 * passed to its factory.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.SettingsScope;
import com.oblera.publishing.hermes.di.android.settings.SettingsModule;
import com.oblera.publishing.hermes.settings.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_SettingsFragment.SettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_SettingsFragment {
  private FragmentBuilder_SettingsFragment() {
  }

  /**
   * A second binding for SettingsFragment.class in the same graph would be rejected as a duplicate
   * map key.
   */
  @Binds
  @ClassKey(SettingsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Factory builder);

  /**
   * SettingsScope objects from SettingsModule last as long as one subcomponent, so they are not
   * shared across fragment instances.
   */
  @SettingsScope
  @Subcomponent(
      modules = SettingsModule.class
  )
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
  }
}
