/*
 * Registers MegaPlayerOptionsDialogFragment with dagger.android: a subcomponent without modules,
 * plus its factory placed in the injector map under the fragment's class.
 */
package com.oblera.publishing.hermes.mega_player.di.options;

import com.oblera.publishing.hermes.mega_player.options.MegaPlayerOptionsDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link MegaPlayerOptionsDialogFragment}.
 */
@dagger.Module(subcomponents = MegaPlayerOptionsFragmentModule_MegaPlayerOptionsDialogFragment.MegaPlayerOptionsDialogFragmentSubcomponent.class)
public abstract class MegaPlayerOptionsFragmentModule_MegaPlayerOptionsDialogFragment {

  /**
   * Never created; only its annotations matter.
   */
  private MegaPlayerOptionsFragmentModule_MegaPlayerOptionsDialogFragment() {
  }

  /**
   * With no modules, the fragment is injected only from bindings of the enclosing component.
   */
  @Subcomponent
  public interface MegaPlayerOptionsDialogFragmentSubcomponent extends AndroidInjector<MegaPlayerOptionsDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MegaPlayerOptionsDialogFragment> {
    }
  }

  /**
   * Keyed by the fragment's class, this is the entry dagger.android looks up when that fragment
   * asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(MegaPlayerOptionsDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MegaPlayerOptionsFragmentModule_MegaPlayerOptionsDialogFragment.MegaPlayerOptionsDialogFragmentSubcomponent.Factory factory
  );
}
