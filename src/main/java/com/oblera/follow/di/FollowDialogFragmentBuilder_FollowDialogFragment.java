/*
 * Declares the subcomponent that injects FollowDialogFragment and registers its factory, so an
 * injector that looks up the fragment's class in the factory map finds how to fill the fragment's
 * members.
 */
package com.oblera.follow.di;

import com.oblera.follow.followdialog.FollowDialogFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under FollowDialogFragment.class.
 */
@dagger.Module(subcomponents = FollowDialogFragmentBuilder_FollowDialogFragment.FollowDialogFragmentSubcomponent.class)
public abstract class FollowDialogFragmentBuilder_FollowDialogFragment {
  private FollowDialogFragmentBuilder_FollowDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FollowDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowDialogFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent inherits the bindings of the component that installs this module, and each
   * injection of a fragment builds a new one through the factory.
   */
  @Subcomponent
  public interface FollowDialogFragmentSubcomponent extends AndroidInjector<FollowDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowDialogFragment> {}
  }
}
