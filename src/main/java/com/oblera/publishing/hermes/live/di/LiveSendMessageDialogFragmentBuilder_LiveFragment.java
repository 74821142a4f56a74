/*
 * Registers how a LiveFragment gets injected: the Binds method puts the subcomponent's factory
 * into the AndroidInjector.Factory map under LiveFragment.class, and that subcomponent, created
 * for a given fragment, injects its members.
 */
package com.oblera.publishing.hermes.live.di;

import com.oblera.publishing.hermes.live.fragment.LiveFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector of the live feed into the AndroidInjector map under LiveFragment.class.
 */
@dagger.Module(subcomponents = LiveSendMessageDialogFragmentBuilder_LiveFragment.LiveFragmentSubcomponent.class)
public abstract class LiveSendMessageDialogFragmentBuilder_LiveFragment {
  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed
   * elsewhere.
   */
  private LiveSendMessageDialogFragmentBuilder_LiveFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(LiveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LiveFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LiveFragmentSubcomponent extends AndroidInjector<LiveFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LiveFragment> {}
  }
}
