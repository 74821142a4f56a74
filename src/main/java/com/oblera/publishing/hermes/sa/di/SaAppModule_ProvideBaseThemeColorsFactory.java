/*
 * Supplies base theme colors by asking the module singleton on each call and throwing if it
 * returns null; with no dependencies, one shared factory instance serves every caller.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.themecompose.BaseMaterialThemeColors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideBaseThemeColorsFactory implements Factory<BaseMaterialThemeColors> {
  @Override
  public BaseMaterialThemeColors get() {
    return provideBaseThemeColors();
  }

  public static SaAppModule_ProvideBaseThemeColorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseMaterialThemeColors provideBaseThemeColors() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideBaseThemeColors());
  }

  /**
   * The holder class is initialized only on the first create() call, so the JVM builds the shared
   * instance lazily and once, without explicit locking.
   */
  private static final class InstanceHolder {
    static final SaAppModule_ProvideBaseThemeColorsFactory INSTANCE = new SaAppModule_ProvideBaseThemeColorsFactory();
  }
}
