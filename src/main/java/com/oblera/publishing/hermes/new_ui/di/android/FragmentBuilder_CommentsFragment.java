/*
 * Wires injection for a CommentsFragment. The subcomponent factory is placed in the injector map
 * under CommentsFragment.class, so a request for that class creates a subcomponent tied to the
 * fragment. That subcomponent supplies the comments and generic adapter bindings.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.CommentsScope;
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;
import com.oblera.publishing.hermes.feature.comments.CommentsFragment;
import com.oblera.publishing.hermes.feature.comments.di.CommentsModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_CommentsFragment.CommentsFragmentSubcomponent.class
)
public abstract class FragmentBuilder_CommentsFragment {
  private FragmentBuilder_CommentsFragment() {
  }

  /**
   * The map key is the concrete fragment class, so a subclass of CommentsFragment would not find
   * this entry.
   */
  @Binds
  @ClassKey(CommentsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommentsFragmentSubcomponent.Factory builder);

  /**
   * Bindings marked CommentsScope are shared within one subcomponent, so each fragment injection
   * gets its own set.
   */
  @CommentsScope
  @Subcomponent(
      modules = {
          CommentsModule.class,
          GenericAdapterComponent.InstallationModule.class
      }
  )
  public interface CommentsFragmentSubcomponent extends AndroidInjector<CommentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommentsFragment> {}
  }
}
