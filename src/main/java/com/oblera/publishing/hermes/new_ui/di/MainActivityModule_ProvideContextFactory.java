/*
 * Serves the unqualified Context of MainActivity's graph. get() resolves the activity and runs it
 * through the module's provideContext, so the Context returned is that MainActivity instance.
 */
package com.oblera.publishing.hermes.new_ui.di;

import android.content.Context;
import com.oblera.publishing.hermes.new_ui.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainActivityModule_ProvideContextFactory implements Factory<Context> {
  /**
   * MainActivityModule is a class, not an object, so the factory holds the module instance it was
   * given instead of using INSTANCE.
   */
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideContextFactory(MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, mainActivityProvider.get());
  }

  public static MainActivityModule_ProvideContextFactory create(MainActivityModule module, Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideContextFactory(module, mainActivityProvider);
  }

  public static Context provideContext(MainActivityModule instance, MainActivity mainActivity) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(mainActivity));
  }
}
