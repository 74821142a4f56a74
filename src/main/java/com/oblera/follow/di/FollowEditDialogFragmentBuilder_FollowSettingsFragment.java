/*
 * Registers FollowSettingsFragment with dagger.android. The subcomponent fills the fields of the
 * fragment handed to it, and the @Binds method makes its factory reachable from the fragment's
 * class.
 */
package com.oblera.follow.di;

import com.oblera.follow.settings.FollowSettingsFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under FollowSettingsFragment.class.
 */
@dagger.Module(subcomponents = FollowEditDialogFragmentBuilder_FollowSettingsFragment.FollowSettingsFragmentSubcomponent.class)
public abstract class FollowEditDialogFragmentBuilder_FollowSettingsFragment {
  private FollowEditDialogFragmentBuilder_FollowSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(FollowSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FollowSettingsFragmentSubcomponent extends AndroidInjector<FollowSettingsFragment> {
    /**
     * AndroidInjector.Factory.create takes the fragment itself, so a new subcomponent is built for
     * each fragment injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowSettingsFragment> {}
  }
}
