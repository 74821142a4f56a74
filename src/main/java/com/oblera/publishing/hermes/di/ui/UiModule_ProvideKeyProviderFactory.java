/*
 * Supplies the KeyProvider from UiModule.INSTANCE through one stateless factory held in a nested
 * class that the JVM initialises on first use.
 */
package com.oblera.publishing.hermes.di.ui;

import com.oblera.publishing.stream.client.secure.KeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideKeyProviderFactory implements Factory<KeyProvider> {
  @Override
  public KeyProvider get() {
    return provideKeyProvider();
  }

  public static UiModule_ProvideKeyProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyProvider provideKeyProvider() {
    // Throws NullPointerException instead of returning null if the module yields none.
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideKeyProvider());
  }

  private static final class InstanceHolder {
    private static final UiModule_ProvideKeyProviderFactory INSTANCE = new UiModule_ProvideKeyProviderFactory();
  }
}
