/*
 * Supplies a LogicOwner by passing the MainActivity from its provider to the held
 * MainActivityModule's provideLogicOwner. The result is checked for null on every get() call.
 * Nothing is cached.
 */
package com.oblera.publishing.hermes.new_ui.di;

import com.oblera.publishing.hermes.new_ui.MainActivity;
import com.oblera.publishing.hermes.new_ui.logic.LogicOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideLogicOwnerFactory implements Factory<LogicOwner> {
  private final MainActivityModule module;

  private final Provider<MainActivity> mainActivityProvider;

  public MainActivityModule_ProvideLogicOwnerFactory(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider) {
    this.module = module;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public LogicOwner get() {
    // The activity is fetched from its provider each time, so the LogicOwner is built from
    // whatever MainActivity the graph currently supplies.
    return provideLogicOwner(module, mainActivityProvider.get());
  }

  public static MainActivityModule_ProvideLogicOwnerFactory create(MainActivityModule module,
      Provider<MainActivity> mainActivityProvider) {
    return new MainActivityModule_ProvideLogicOwnerFactory(module, mainActivityProvider);
  }

  public static LogicOwner provideLogicOwner(MainActivityModule instance,
      MainActivity mainActivity) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLogicOwner(mainActivity));
  }
}
