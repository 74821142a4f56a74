/*
 * Supplies WeatherModule's Locale. The factory has no inputs, so one shared instance serves every
 * create() call, while get() still asks the module on each call.
 */
package com.oblera.publishing.hermes.di.weather;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherModule_ProvideLocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    return provideLocale();
  }

  public static WeatherModule_ProvideLocaleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Locale provideLocale() {
    return Preconditions.checkNotNullFromProvides(WeatherModule.INSTANCE.provideLocale());
  }

  /**
   * The JVM initializes this holder on first use, so the shared factory is made once, lazily.
   */
  private static final class InstanceHolder {
    private static final WeatherModule_ProvideLocaleFactory INSTANCE = new WeatherModule_ProvideLocaleFactory();
  }
}
