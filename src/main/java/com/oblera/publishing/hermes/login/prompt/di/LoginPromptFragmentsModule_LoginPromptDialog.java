/*
 * Registers an injector for LoginPromptDialog in dagger.android's map, where it is looked up by
 * the dialog's class when the dialog is injected.
 */
package com.oblera.publishing.hermes.login.prompt.di;

import com.oblera.publishing.hermes.login.prompt.LoginPromptDialog;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under LoginPromptDialog.class.
 */
@dagger.Module(subcomponents = LoginPromptFragmentsModule_LoginPromptDialog.LoginPromptDialogSubcomponent.class)
public abstract class LoginPromptFragmentsModule_LoginPromptDialog {
  /**
   * Never instantiated; Dagger reads only its annotations.
   */
  private LoginPromptFragmentsModule_LoginPromptDialog() {
  }

  @Binds
  @IntoMap
  @ClassKey(LoginPromptDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginPromptDialogSubcomponent.Factory builder);

  /**
   * Lists no modules, so the dialog sees only bindings from the enclosing component.
   */
  @Subcomponent
  public interface LoginPromptDialogSubcomponent extends AndroidInjector<LoginPromptDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginPromptDialog> {}
  }
}
