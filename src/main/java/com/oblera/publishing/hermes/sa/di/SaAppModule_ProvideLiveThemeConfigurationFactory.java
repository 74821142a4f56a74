/*
 * Hands out one shared factory, which asks the module's shared INSTANCE for the LiveThemeConfig on
 * every get and rejects null.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.live.ui.theme.LiveThemeConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SA's live theme.
 */
public final class SaAppModule_ProvideLiveThemeConfigurationFactory implements Factory<LiveThemeConfig> {
  /**
   * Created eagerly when the class initializes; one shared factory is enough because it has no
   * fields.
   */
  private static final SaAppModule_ProvideLiveThemeConfigurationFactory INSTANCE = new SaAppModule_ProvideLiveThemeConfigurationFactory();

  @Override
  public LiveThemeConfig get() {
    return provideLiveThemeConfiguration();
  }

  public static SaAppModule_ProvideLiveThemeConfigurationFactory create() {
    return INSTANCE;
  }

  public static LiveThemeConfig provideLiveThemeConfiguration() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideLiveThemeConfiguration());
  }
}
