/*
 * Registers injection for LoginWallDialog: each dialog gets a subcomponent, whose factory
 * dagger.android finds in its class-keyed map when the dialog asks to be injected.
 */
package com.oblera.publishing.hermes.feature.loginwall.di;

import com.oblera.publishing.hermes.login.LoginWallDialog;
import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the subcomponent factory into the AndroidInjector map under LoginWallDialog.class.
 */
@dagger.Module(subcomponents = LoginWallFragmentBuilder_LoginWallDialog.LoginWallDialogSubcomponent.class)
public abstract class LoginWallFragmentBuilder_LoginWallDialog {
  /**
   * Private, since the module is only read for its annotations and is never instantiated.
   */
  private LoginWallFragmentBuilder_LoginWallDialog() {
  }

  @Binds
  @IntoMap
  @ClassKey(LoginWallDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginWallDialogSubcomponent.Factory builder);

  /**
   * Lists no modules, so the dialog sees only the bindings of the enclosing component.
   */
  @Subcomponent
  public interface LoginWallDialogSubcomponent extends AndroidInjector<LoginWallDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginWallDialog> {}
  }
}
