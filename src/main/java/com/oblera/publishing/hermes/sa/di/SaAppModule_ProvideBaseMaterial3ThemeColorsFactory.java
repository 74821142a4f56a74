/*
 * Supplies the BaseMaterial3ThemeColors, the type that several theme factories here take as input,
 * by asking the module's shared INSTANCE.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.themecompose.BaseMaterial3ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideBaseMaterial3ThemeColorsFactory implements Factory<BaseMaterial3ThemeColors> {
  public SaAppModule_ProvideBaseMaterial3ThemeColorsFactory() {
  }

  @Override
  public BaseMaterial3ThemeColors get() {
    return provideBaseMaterial3ThemeColors();
  }

  public static SaAppModule_ProvideBaseMaterial3ThemeColorsFactory create() {
    return new SaAppModule_ProvideBaseMaterial3ThemeColorsFactory();
  }

  public static BaseMaterial3ThemeColors provideBaseMaterial3ThemeColors() {
    // Nothing is cached, so each call reaches the module again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideBaseMaterial3ThemeColors());
  }
}
