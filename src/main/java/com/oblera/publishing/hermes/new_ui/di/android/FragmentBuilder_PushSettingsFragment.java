/*
 * Registers injection for a PushSettingsFragment. Its subcomponent factory is placed in the
 * class-keyed injector map, and each subcomponent installs PushSettingsModule for the one fragment
 * it was created with.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.android.pushsettings.PushSettingsModule;
import com.oblera.publishing.hermes.settings.push.PushSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_PushSettingsFragment.PushSettingsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_PushSettingsFragment {
  private FragmentBuilder_PushSettingsFragment() {
  }

  /**
   * Used when the dispatching injector looks up PushSettingsFragment.class.
   */
  @Binds
  @ClassKey(PushSettingsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushSettingsFragmentSubcomponent.Factory builder);

  /**
   * Has no scope annotation, so the subcomponent keeps no instance of its own across requests, and
   * each binding comes unscoped or from a scope higher up.
   */
  @Subcomponent(
      modules = PushSettingsModule.class
  )
  public interface PushSettingsFragmentSubcomponent extends AndroidInjector<PushSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushSettingsFragment> {}
  }
}
