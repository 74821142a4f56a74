/*
 * Registers injection for a NewsfeedWebFragment. The subcomponent factory goes into the
 * class-keyed injector map, and each subcomponent it creates combines the newsfeed web bindings
 * with the web view bindings for that one fragment.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.NewsfeedWebScope;
import com.oblera.publishing.hermes.di.android.newsfeedweb.NewsfeedWebModule;
import com.oblera.publishing.hermes.di.android.web.WebViewModule;
import com.oblera.publishing.hermes.newsfeed.NewsfeedWebFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_NewsfeedWebFragment.NewsfeedWebFragmentSubcomponent.class
)
public abstract class FragmentBuilder_NewsfeedWebFragment {
  private FragmentBuilder_NewsfeedWebFragment() {
  }

  /**
   * A duplicate entry for NewsfeedWebFragment.class elsewhere in the same graph would fail as a
   * repeated map key.
   */
  @Binds
  @ClassKey(NewsfeedWebFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NewsfeedWebFragmentSubcomponent.Factory builder);

  /**
   * Both modules share NewsfeedWebScope, so their scoped objects are reused within one fragment's
   * subcomponent and are not shared between fragments.
   */
  @NewsfeedWebScope
  @Subcomponent(
      modules = {
          NewsfeedWebModule.class,
          WebViewModule.class
      }
  )
  public interface NewsfeedWebFragmentSubcomponent extends AndroidInjector<NewsfeedWebFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NewsfeedWebFragment> {}
  }
}
