/*
 * Declares the Dagger Android subcomponent for ReadHistoryFragment, with ReadHistoryFragmentModule
 * installed, and registers its factory under the fragment's class for the Android injector to
 * find.
 */
package com.oblera.publishing.hermes.readhistory.di;

import com.oblera.publishing.hermes.readhistory.ReadHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link ReadHistoryFragment}.
 */
@dagger.Module(subcomponents = ReadHistoryFragmentsModule_ReadHistoryFragment.ReadHistoryFragmentSubcomponent.class)
public abstract class ReadHistoryFragmentsModule_ReadHistoryFragment {

  /**
   * The class exists only for its annotations and is never instantiated.
   */
  private ReadHistoryFragmentsModule_ReadHistoryFragment() {
  }

  @Subcomponent(
      modules = ReadHistoryFragmentModule.class
  )
  public interface ReadHistoryFragmentSubcomponent extends AndroidInjector<ReadHistoryFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReadHistoryFragment> {
    }
  }

  /**
   * This class-keyed entry is what the Android injector uses to find the factory; if it were
   * removed, injecting ReadHistoryFragment would throw.
   */
  @Binds
  @IntoMap
  @ClassKey(ReadHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReadHistoryFragmentsModule_ReadHistoryFragment.ReadHistoryFragmentSubcomponent.Factory factory
  );
}
