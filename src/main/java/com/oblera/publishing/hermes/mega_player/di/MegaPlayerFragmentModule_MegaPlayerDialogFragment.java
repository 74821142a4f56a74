/*
 * Registers MegaPlayerDialogFragment with dagger.android: a subcomponent that includes
 * MegaPlayerModule and MegaPlayerBindings, plus its factory keyed by the fragment's class in the
 * injector map.
 */
package com.oblera.publishing.hermes.mega_player.di;

import com.oblera.publishing.hermes.mega_player.MegaPlayerDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link MegaPlayerDialogFragment}.
 */
@dagger.Module(subcomponents = MegaPlayerFragmentModule_MegaPlayerDialogFragment.MegaPlayerDialogFragmentSubcomponent.class)
public abstract class MegaPlayerFragmentModule_MegaPlayerDialogFragment {

  /**
   * Only its annotations are read; it is never created.
   */
  private MegaPlayerFragmentModule_MegaPlayerDialogFragment() {
  }

  @Subcomponent(
      modules = {MegaPlayerModule.class, MegaPlayerBindings.class}
  )
  public interface MegaPlayerDialogFragmentSubcomponent extends AndroidInjector<MegaPlayerDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MegaPlayerDialogFragment> {
    }
  }

  /**
   * The ClassKey is how dagger.android finds this factory when the fragment is injected; a second
   * binding under the same key would be a duplicate map entry error.
   */
  @Binds
  @IntoMap
  @ClassKey(MegaPlayerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MegaPlayerFragmentModule_MegaPlayerDialogFragment.MegaPlayerDialogFragmentSubcomponent.Factory factory
  );
}
