/*
 * Wires injection for a MyPageFragment. Its subcomponent factory is added to the injector map
 * under the fragment's class, and the subcomponent installs MyPageModule to provide what the
 * fragment needs.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.WebScope;
import com.oblera.publishing.hermes.di.android.mypage.MyPageModule;
import com.oblera.publishing.hermes.web.MyPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_MyPageFragment.MyPageFragmentSubcomponent.class
)
public abstract class FragmentBuilder_MyPageFragment {
  private FragmentBuilder_MyPageFragment() {
  }

  /**
   * Supplies the value for the MyPageFragment.class entry that the dispatching injector looks up.
   */
  @Binds
  @ClassKey(MyPageFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyPageFragmentSubcomponent.Factory builder);

  /**
   * WebScope bindings in MyPageModule are kept for the lifetime of one subcomponent, meaning one
   * fragment injection.
   */
  @WebScope
  @Subcomponent(
      modules = MyPageModule.class
  )
  public interface MyPageFragmentSubcomponent extends AndroidInjector<MyPageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyPageFragment> {}
  }
}
