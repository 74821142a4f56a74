/*
 * Registers a subcomponent for CogwheelDialogFragment: its factory is entered in the injector map
 * under the dialog's class, and the subcomponent installs CogwheelDialogModule, which builds the
 * ad hider from the dialog.
 */
package com.oblera.publishing.hermes.cogwheel.di;

import com.oblera.publishing.hermes.cogwheel.CogwheelDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * {@link dagger.Module @Module} for {@link CogwheelDialogFragment}.
 */
@dagger.Module(subcomponents = CogwheelFragmentsModule_CogwheelDialogFragment.CogwheelDialogFragmentSubcomponent.class)
public abstract class CogwheelFragmentsModule_CogwheelDialogFragment {

  /**
   * Never instantiated; only the declarations are used.
   */
  private CogwheelFragmentsModule_CogwheelDialogFragment() {
  }

  @Subcomponent(
      modules = CogwheelDialogModule.class
  )
  public interface CogwheelDialogFragmentSubcomponent extends AndroidInjector<CogwheelDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CogwheelDialogFragment> {
    }
  }

  /**
   * Keyed by the dialog's class, so injection of that class finds this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(CogwheelDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CogwheelFragmentsModule_CogwheelDialogFragment.CogwheelDialogFragmentSubcomponent.Factory factory
  );
}
