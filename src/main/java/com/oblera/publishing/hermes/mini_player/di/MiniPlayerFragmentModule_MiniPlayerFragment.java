/*
 * Dagger module behind MiniPlayerFragment's injector: it declares a subcomponent that installs
 * MiniPlayerModule and registers the subcomponent's factory in the AndroidInjector map under
 * MiniPlayerFragment's class. AndroidSupportInjection.inject in onAttach uses that entry.
 */
package com.oblera.publishing.hermes.mini_player.di;

import com.oblera.publishing.hermes.mini_player.MiniPlayerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link MiniPlayerFragment}.
 */
@dagger.Module(subcomponents = MiniPlayerFragmentModule_MiniPlayerFragment.MiniPlayerFragmentSubcomponent.class)
public abstract class MiniPlayerFragmentModule_MiniPlayerFragment {

  private MiniPlayerFragmentModule_MiniPlayerFragment() {
  }

  /**
   * MiniPlayerModule's bindings that take the fragment, namely the click listener, animator and
   * text colour provider, are built only inside this subcomponent, for one fragment instance.
   */
  @Subcomponent(
      modules = MiniPlayerModule.class
  )
  public interface MiniPlayerFragmentSubcomponent extends AndroidInjector<MiniPlayerFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MiniPlayerFragment> {
    }
  }

  /**
   * A map entry keyed by this class; a second binding under the same key would be rejected by
   * Dagger as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(MiniPlayerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MiniPlayerFragmentModule_MiniPlayerFragment.MiniPlayerFragmentSubcomponent.Factory factory
  );
}
