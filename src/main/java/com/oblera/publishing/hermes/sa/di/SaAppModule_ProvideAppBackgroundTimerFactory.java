/*
 * Supplies an AppBackgroundTimer by calling the module's shared INSTANCE. It hands out one reused
 * factory object, which is enough because the factory has no fields.
 */
package com.oblera.publishing.hermes.sa.di;

import com.oblera.publishing.hermes.app.AppBackgroundTimer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaAppModule_ProvideAppBackgroundTimerFactory implements Factory<AppBackgroundTimer> {
  @Override
  public AppBackgroundTimer get() {
    return provideAppBackgroundTimer();
  }

  public static SaAppModule_ProvideAppBackgroundTimerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppBackgroundTimer provideAppBackgroundTimer() {
    return Preconditions.checkNotNullFromProvides(SaAppModule.INSTANCE.provideAppBackgroundTimer());
  }

  /**
   * The holder class is initialized only on first access, so the shared factory is created lazily
   * and at most once.
   */
  private static final class InstanceHolder {
    private static final SaAppModule_ProvideAppBackgroundTimerFactory INSTANCE = new SaAppModule_ProvideAppBackgroundTimerFactory();
  }
}
