/*
 * Wires injection for a ReadHistoryFragment. The subcomponent factory enters the injector map
 * under the fragment class, so a request for it builds a subcomponent with the read history and
 * generic adapter bindings and injects the fragment.
 */
package com.oblera.publishing.hermes.new_ui.di.android;

import com.oblera.publishing.hermes.di.ReadHistoryScope;
import com.oblera.publishing.hermes.di.android.adapter.GenericAdapterComponent;
import com.oblera.publishing.hermes.di.android.readhistory.ReadHistoryModule;
import com.oblera.publishing.hermes.readhistory.ReadHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuilder_ReadHistoryFragment.ReadHistoryFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ReadHistoryFragment {
  private FragmentBuilder_ReadHistoryFragment() {
  }

  /**
   * The map entry is keyed by the exact class, so only ReadHistoryFragment itself resolves to this
   * factory.
   */
  @Binds
  @ClassKey(ReadHistoryFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReadHistoryFragmentSubcomponent.Factory builder);

  /**
   * ReadHistoryScope ties scoped objects to one subcomponent, so two fragments injected separately
   * each get their own.
   */
  @ReadHistoryScope
  @Subcomponent(
      modules = {
          ReadHistoryModule.class,
          GenericAdapterComponent.InstallationModule.class
      }
  )
  public interface ReadHistoryFragmentSubcomponent extends AndroidInjector<ReadHistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReadHistoryFragment> {}
  }
}
