/*
 * Declares the Dagger Android subcomponent that injects PushHistoryFragment and puts its factory
 * into the class-keyed map that the Android injector looks up when the fragment asks to be
 * injected.
 */
package com.oblera.publishing.hermes.pushhistory.di;

import com.oblera.publishing.hermes.pushhistory.PushHistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link PushHistoryFragment}.
 */
@dagger.Module(subcomponents = PushHistoryFragmentsModule_PushHistoryFragment.PushHistoryFragmentSubcomponent.class)
public abstract class PushHistoryFragmentsModule_PushHistoryFragment {

  /**
   * The class only carries annotations and is never instantiated.
   */
  private PushHistoryFragmentsModule_PushHistoryFragment() {
  }

  @Subcomponent(
      modules = PushHistoryFragmentModule.class
  )
  public interface PushHistoryFragmentSubcomponent extends AndroidInjector<PushHistoryFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PushHistoryFragment> {
    }
  }

  /**
   * Without this map entry, no injector factory is found for PushHistoryFragment and injecting it
   * throws.
   */
  @Binds
  @IntoMap
  @ClassKey(PushHistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PushHistoryFragmentsModule_PushHistoryFragment.PushHistoryFragmentSubcomponent.Factory factory
  );
}
