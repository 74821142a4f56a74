/*
 * Declares, for FollowEditFragment, the subcomponent whose members injector fills the fragment's
 * fields. It also declares the map entry through which the fragment's class finds that
 * subcomponent's factory.
 */
package com.oblera.follow.di;

import com.oblera.follow.edit.FollowEditFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under FollowEditFragment.class.
 */
@dagger.Module(subcomponents = FollowEditDialogFragmentBuilder_FollowEditFragment.FollowEditFragmentSubcomponent.class)
public abstract class FollowEditDialogFragmentBuilder_FollowEditFragment {
  private FollowEditDialogFragmentBuilder_FollowEditFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FollowEditFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowEditFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent takes its bindings from whichever component installs this module, so what the
   * fragment can receive depends on that parent.
   */
  @Subcomponent
  public interface FollowEditFragmentSubcomponent extends AndroidInjector<FollowEditFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowEditFragment> {}
  }
}
