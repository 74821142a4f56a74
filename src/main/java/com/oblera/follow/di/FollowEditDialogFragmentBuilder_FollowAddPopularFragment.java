/*
 * Lets FollowAddPopularFragment be injected through the AndroidInjector factory map. The nested
 * subcomponent injects one fragment, and its factory is what the map holds for the fragment's
 * class.
 */
package com.oblera.follow.di;

import com.oblera.follow.addpopular.FollowAddPopularFragment;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under FollowAddPopularFragment.class.
 */
@dagger.Module(subcomponents = FollowEditDialogFragmentBuilder_FollowAddPopularFragment.FollowAddPopularFragmentSubcomponent.class)
public abstract class FollowEditDialogFragmentBuilder_FollowAddPopularFragment {
  /**
   * Private constructor: the class is only read as a module declaration.
   */
  private FollowEditDialogFragmentBuilder_FollowAddPopularFragment() {
  }

  /**
   * A second map entry for the same class key would fail the graph as a duplicate.
   */
  @Binds
  @IntoMap
  @ClassKey(FollowAddPopularFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowAddPopularFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FollowAddPopularFragmentSubcomponent extends AndroidInjector<FollowAddPopularFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowAddPopularFragment> {}
  }
}
