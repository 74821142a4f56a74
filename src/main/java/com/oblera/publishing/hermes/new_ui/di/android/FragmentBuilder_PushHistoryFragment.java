/*
 * Wires injection for a PushHistoryFragment. The factory is bound into the injector map under the
 * fragment class, so the dispatching injector can create a subcomponent holding the push history
 * and generic adapter bindings, then inject the fragment.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.PushHistoryScope;
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;
import com.oblera.publishing.hermes.di.android.pushhistory.PushHistoryModule;
import com.oblera.publishing.hermes.pushhistory.PushHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_PushHistoryFragment.PushHistoryFragmentSubcomponent.class
)
public abstract class FragmentBuilder_PushHistoryFragment {
  private FragmentBuilder_PushHistoryFragment() {
  }

  /**
   * The abstract binding exposes the subcomponent factory under the wider AndroidInjector.Factory
   * type that the map holds.
   */
  @Binds
  @ClassKey(PushHistoryFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushHistoryFragmentSubcomponent.Factory builder);

  /**
   * PushHistoryScope makes scoped bindings single within each subcomponent instance, so every
   * injected fragment gets a fresh set.
   */
  @PushHistoryScope
  @Subcomponent(
      modules = {
          PushHistoryModule.class,
          GenericAdapterComponent.InstallationModule.class
      }
  )
  public interface PushHistoryFragmentSubcomponent extends AndroidInjector<PushHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushHistoryFragment> {}
  }
}
