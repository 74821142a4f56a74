/*
 * Registers injection for a TabFragment. Its subcomponent factory is added to the class-keyed
 * injector map, and each subcomponent built through it installs TabFragmentModule for the tab
 * fragment it was created with.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.TabFragmentScope;
import com.oblera.publishing.hermes.new_ui.di.android.frontpage.TabFragmentModule;
import com.oblera.publishing.hermes.new_ui.tabs.TabFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_TabFragment.TabFragmentSubcomponent.class
)
public abstract class FragmentBuilder_TabFragment {
  private FragmentBuilder_TabFragment() {
  }

  /**
   * Exposes the factory under the TabFragment.class key that the dispatching injector reads.
   */
  @Binds
  @ClassKey(TabFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabFragmentSubcomponent.Factory builder);

  /**
   * TabFragmentScope keeps one instance of each scoped binding per subcomponent, which means one
   * set per injected tab.
   */
  @TabFragmentScope
  @Subcomponent(
      modules = TabFragmentModule.class
  )
  public interface TabFragmentSubcomponent extends AndroidInjector<TabFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabFragment> {}
  }
}
